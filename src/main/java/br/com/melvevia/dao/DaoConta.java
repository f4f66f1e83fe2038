/*
 * Maps accounts to database rows and back over one JDBC connection taken from the Mysql singleton
 * when the object is built. Inserts and updates bind every account field plus the owning client's
 * id, and removal deletes by id. The two queries read rows that also carry client columns, and
 * build a Cliente for each Conta. Every call overwrites the shared statement field. Exceptions are
 * caught, so failures show only through the boolean or null returned.
 */
package br.com.melvevia.dao;

import br.com.conexao.Mysql;
import br.com.melvevia.negocio.Cliente;
import br.com.melvevia.negocio.Conta;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class DaoConta {

    /**
     * Shared by all methods; each call replaces it with a newly prepared statement.
     */
    PreparedStatement stmt;
    ResultSet rs;
    boolean execute;
    Connection con;
    private Mysql bd = Mysql.getInstance();

    public DaoConta() {
        // The connection is obtained once per instance and reused by every method.
        this.con = bd.getConexao();
    }

    /**
     * Faz a persistencia dos dados de um objeto conta dentro do banco de
     * dados.
     * @param c a conta que sera persistida em forma de insert sql.
     * @return o resultado de stmt.execute(), ou true se ocorrer erro.
     */
    public boolean salvar(Conta c) {
        try {
            stmt = con.prepareStatement("insert into conta (idconta,idcliente,dataCriacao,saldo,limite,valida,numero)"
                    + " values (?,?,?,?,?,?,?);");

            stmt.setInt(1, c.getIdconta());
            // The account must carry a client; if getCliente() is null the call throws and the
            // catch returns true.
            stmt.setInt(2, c.getCliente().getId());
            stmt.setString(3, c.getDataCriacao());
            stmt.setDouble(4, c.getSaldo());
            stmt.setDouble(5, c.getLimite());
            stmt.setBoolean(6, c.isValida());
            stmt.setInt(7, c.getNumero());

            // An INSERT produces no result set, so execute() returns false when the row is stored.
            return stmt.execute();
        } catch (Exception e) {
            return true;

        }

    }

    public boolean update(Conta c) {
        try {
            // The id is bound as the new idconta and also appended to the WHERE clause, so the row
            // keeps its own id.
            stmt = con.prepareStatement("update Conta set idconta=?,idcliente=?,dataCriacao=?,saldo=?,limite=?,valida=?,numero=? where idconta ="+c.getIdconta());

            stmt.setInt(1, c.getIdconta());
            stmt.setInt(2, c.getCliente().getId());
            stmt.setString(3, c.getDataCriacao());
            stmt.setDouble(4, c.getSaldo());
            stmt.setDouble(5, c.getLimite());
            stmt.setBoolean(6, c.isValida());
            stmt.setInt(7, c.getNumero());
            // The affected-row count is ignored, so an id that matches no row still yields true.
            stmt.executeUpdate();
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public boolean remove(Conta c) {
        try {
            // Deleted from the table contas: the view conta joins two tables and can't delete.
            stmt = con.prepareStatement("delete from contas where idconta = ?");
            stmt.setInt(1, c.getIdconta());
            // As in update, deleting an id that is not present still returns true.
            stmt.executeUpdate();
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public boolean valida(Conta c) {
        // Accepts every account without inspecting its fields.
        return true;
    }

    public List<Conta> contasAll(Conta cc) {
        try {
            // The number filter is a prefix match: number 12 matches 12, 120 and 1234. Results are
            // ordered by creation date.
            stmt = con.prepareStatement("select * from conta c "
                    + "where numero like '" + cc.getNumero() + "%' order by dataCriacao");
            // Prints the prepared SQL and the result set to stderr.
            System.err.println(stmt.toString());
            ResultSet rs = stmt.executeQuery();

            System.err.println(rs.toString());
            List<Conta> contas = new ArrayList<Conta>();

            // Each row creates a fresh Cliente and Conta. No matching rows give an empty list,
            // while an exception gives null.
            while (rs.next()) {
                Cliente cliente = new Cliente();
                Conta conta = new Conta();

                // conta is a view that joins cliente, so the client's columns (nome, sexo,
                // cpf...) come in the same row.
                cliente.setId(rs.getInt("idCliente"));
                cliente.setNome(rs.getString("nome"));
                cliente.setSexo(rs.getString("sexo"));
                cliente.setCpf(rs.getString("cpf"));
                cliente.setDataNascimento(rs.getString("dataNascimento"));
                cliente.setContato(rs.getString("contato"));
                conta.setIdconta(rs.getInt("idconta"));
                conta.setDataCriacao(rs.getString("dataCriacao"));
                conta.setNumero(rs.getInt("numero"));
                conta.setCliente(cliente);
                conta.setValida(rs.getBoolean("valida"));
                conta.setSaldo(rs.getDouble("saldo"));
                conta.setLimite(rs.getDouble("limite"));

                contas.add(conta);
            }

            return contas;
        } catch (Exception e) {
            return null;
        }
    }

    public Conta getConta(int id) {
       
        try {
            stmt = con.prepareStatement("select * from conta c "
                    + "where idconta = " + id);
            System.err.println(stmt.toString());
            ResultSet rs = stmt.executeQuery();

            System.err.println(rs.toString());
            Conta conta = null;

            // Only the first row is read. An unknown id leaves conta null, the same value returned
            // when the query fails.
            if (rs.next()) {
                Cliente cliente = new Cliente();
                conta = new Conta();

                cliente.setId(rs.getInt("idCliente"));
                cliente.setNome(rs.getString("nome"));
                cliente.setSexo(rs.getString("sexo"));
                cliente.setCpf(rs.getString("cpf"));
                cliente.setDataNascimento(rs.getString("dataNascimento"));
                cliente.setContato(rs.getString("contato"));
                conta.setIdconta(rs.getInt("idconta"));
                conta.setDataCriacao(rs.getString("dataCriacao"));
                conta.setNumero(rs.getInt("numero"));
                conta.setCliente(cliente);
                conta.setValida(rs.getBoolean("valida"));
                conta.setSaldo(rs.getDouble("saldo"));
                conta.setLimite(rs.getDouble("limite"));
            }

            return conta;
        } catch (Exception e) {
            return null;
        }
    }

}
