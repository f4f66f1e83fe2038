-- The bank's database. Dates are text as the dialog's masks show them, e.g. 10/05/1990.
CREATE DATABASE IF NOT EXISTS banco;
USE banco;

CREATE TABLE cliente (
    idcliente INT AUTO_INCREMENT PRIMARY KEY,
    nome VARCHAR(100) NOT NULL,
    sexo VARCHAR(10),
    cpf VARCHAR(14),
    dataNascimento VARCHAR(10),
    contato VARCHAR(15)
);

CREATE TABLE contas (
    idconta INT AUTO_INCREMENT PRIMARY KEY,
    idcliente INT NOT NULL,
    dataCriacao VARCHAR(10),
    saldo DOUBLE,
    limite DOUBLE,
    valida BOOLEAN,
    numero INT,
    FOREIGN KEY (idcliente) REFERENCES cliente (idcliente)
);

-- DaoConta reads an account together with its client's columns from conta, and inserts and
-- updates the account through it.
CREATE VIEW conta AS
    SELECT ct.idconta, ct.idcliente, ct.dataCriacao, ct.saldo, ct.limite, ct.valida, ct.numero,
           cl.nome, cl.sexo, cl.cpf, cl.dataNascimento, cl.contato
    FROM contas ct JOIN cliente cl ON cl.idcliente = ct.idcliente;
