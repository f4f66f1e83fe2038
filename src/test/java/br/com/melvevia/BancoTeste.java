/*
 * Gives each test its own name prefix, creates clients through the shared operacaoCliente, and
 * deletes everything under that prefix afterwards.
 */
package br.com.melvevia;

import br.com.conexao.Mysql;
import br.com.melvevia.negocio.Cliente;
import br.com.melvevia.vew.FaceGerenciarCliente;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Test data in the database of Mysql.getInstance(): clients named after each test, and their
 * removal with their accounts.
 */
public class BancoTeste {

    public static String nomeUnico() {
        // nanoTime makes the prefix differ between tests, so each test's rows can be found and
        // removed by it.
        return "Teste " + System.nanoTime();
    }

    public static Cliente novoCliente(String nome) {
        FaceGerenciarCliente.operacaoCliente.salvarCliente(nome, "Masculino", "123.456.789-09", "10/05/1990", "(11) 98765-4321");
        return FaceGerenciarCliente.operacaoCliente.clientesAll(nome).get(0);
    }

    public static void apagar(String prefixo) throws SQLException {
        // Accounts are deleted first because a client that still has an account can't be deleted;
        // both statements match by prefix, so names like prefix + " Ana" go too.
        for (String sql : new String[]{
            "delete from contas where idcliente in (select idcliente from cliente where nome like concat(?,'%'))",
            "delete from cliente where nome like concat(?,'%')"}) {
            try (PreparedStatement stmt = Mysql.getInstance().getConexao().prepareStatement(sql)) {
                stmt.setString(1, prefixo);
                stmt.executeUpdate();
            }
        }
    }
}
