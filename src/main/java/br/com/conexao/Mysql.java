package br.com.conexao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The one connection to the bank's database, opened on first use and shared by every DAO.
 * Server, user and password come from the system properties banco.url, banco.usuario and
 * banco.senha; by default the database banco on this machine, user root with no password.
 */
public class Mysql {

    /**
     * Created on the first getInstance call and kept for the rest of the run.
     */
    private static Mysql instance;
    private Connection conexao;

    private Mysql() {
    }

    /**
     * Synchronized so that two threads calling at once still get the same single instance.
     */
    public static synchronized Mysql getInstance() {
        if (instance == null) {
            instance = new Mysql();
        }
        return instance;
    }

    public synchronized Connection getConexao() {
        try {
            // Opened only while no connection is held. Once opened, the same Connection is handed
            // to every caller and is never replaced here.
            if (conexao == null) {
                conexao = DriverManager.getConnection(
                        System.getProperty("banco.url", "jdbc:mysql://localhost:3306/banco"),
                        System.getProperty("banco.usuario", "root"),
                        System.getProperty("banco.senha", ""));
            }
            return conexao;
        } catch (SQLException e) {
            // Turned into an unchecked exception, keeping the cause. A DaoCliente built while the
            // database is unreachable fails in its constructor.
            throw new IllegalStateException("Nao foi possivel conectar ao banco: " + e.getMessage(), e);
        }
    }
}
