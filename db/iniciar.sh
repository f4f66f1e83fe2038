#!/usr/bin/env bash
# Starts MariaDB for the program on localhost:3306, with lower_case_table_names=1 and its data in
# db/data; the first start makes that folder and loads db/schema.sql. Stop it with
# kill $(cat db/data/mariadbd.pid).
set -eu
cd "$(dirname "$0")"
dados="$PWD/data"
novo=
if [ ! -d "$dados" ]; then
    mariadb-install-db --no-defaults --datadir="$dados" --user="$(id -un)" \
        --auth-root-authentication-method=normal > /dev/null
    novo=1
fi
mariadbd --no-defaults --datadir="$dados" --user="$(id -un)" --bind-address=127.0.0.1 --port=3306 \
    --socket="$dados/mariadbd.sock" --pid-file="$dados/mariadbd.pid" --lower-case-table-names=1 \
    > "$dados/mariadbd.log" 2>&1 &
espera=0
until mariadb-admin --no-defaults --socket="$dados/mariadbd.sock" -uroot ping > /dev/null 2>&1; do
    (( ++espera < 30 )) || { cat "$dados/mariadbd.log"; exit 1; }
    sleep 1
done
if [ -n "$novo" ]; then
    mariadb --no-defaults --socket="$dados/mariadbd.sock" -uroot < schema.sql
fi
