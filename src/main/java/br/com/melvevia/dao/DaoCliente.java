package br.com.melvevia.dao;

import br.com.conexao.Mysql;
import br.com.melvevia.negocio.Cliente;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Client persistence over the single connection taken from Mysql.getInstance(); errors reach the
 * caller as SQLException, which OperacaoCliente turns into false or null.
 */
public class DaoCliente {

    /**
     * One statement and result set per DAO, overwritten by each call, so a DaoCliente must not be
     * used by two threads at once.
     */
    PreparedStatement stmt;
    ResultSet rs;
    Connection con;
    private Mysql bd = Mysql.getInstance();

    public DaoCliente() {
        // The connection is taken once, when the DAO is built, and shared with every other DAO.
        this.con = bd.getConexao();
    }

    /**
     * Inserts the client; the database assigns its id.
     */
    public boolean salvarCliente(Cliente c) throws SQLException {
        prepararCampos("insert into cliente (nome,sexo,cpf,dataNascimento,contato) values (?,?,?,?,?)", c);
        // True only when exactly one row was inserted.
        return stmt.executeUpdate() == 1;
    }

    public boolean update(Cliente c) throws SQLException {
        prepararCampos("update cliente set nome=?,sexo=?,cpf=?,dataNascimento=?,contato=? where idcliente=?", c);
        // Parameter 6 comes after the five that prepararCampos fills.
        stmt.setInt(6, c.getId());
        return stmt.executeUpdate() == 1;
    }

    /**
     * Fails with an SQLException while the client still has an account.
     */
    public boolean remove(Cliente c) throws SQLException {
        stmt = con.prepareStatement("delete from cliente where idcliente=?");
        stmt.setInt(1, c.getId());
        // False when no client has that id.
        return stmt.executeUpdate() == 1;
    }

    /**
     * Returns the client with idcliente = id, or null when there is none.
     */
    public Cliente getCliente(int id) throws SQLException {
        stmt = con.prepareStatement("select * from cliente where idcliente=?");
        stmt.setInt(1, id);
        rs = stmt.executeQuery();
        return rs.next() ? lerCliente(rs) : null;
    }

    /**
     * Lists the clients whose nome starts with nome ("" lists all), ordered by nome.
     */
    public List<Cliente> clientesAll(String nome) throws SQLException {
        // With an empty nome every client matches. A % or _ inside nome also acts as a wildcard.
        // In MySQL a null nome makes concat null, so nothing matches.
        stmt = con.prepareStatement("select * from cliente where nome like concat(?,'%') order by nome");
        stmt.setString(1, nome);
        rs = stmt.executeQuery();
        List<Cliente> clientes = new ArrayList<Cliente>();
        while (rs.next()) {
            clientes.add(lerCliente(rs));
        }
        return clientes;
    }

    /**
     * The clients of clientesAll(nome), one row each: id, nome, sexo, cpf, dataNascimento,
     * contato. Returns null on any error.
     */
    public String[][] carregarMatrizClientes(String nome) {
        try {
            List<Cliente> clientes = clientesAll(nome);
            // No matching client gives an array with zero rows, not null.
            String[][] matriz = new String[clientes.size()][];
            for (int i = 0; i < matriz.length; i++) {
                Cliente c = clientes.get(i);
                // The column order must match the description above, because callers read the
                // cells by position.
                matriz[i] = new String[]{String.valueOf(c.getId()), c.getNome(), c.getSexo(),
                    c.getCpf(), c.getDataNascimento(), c.getContato()};
            }
            return matriz;
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Prepares sql with the client's nome, sexo, cpf, dataNascimento and contato as parameters 1 to 5.
     */
    private void prepararCampos(String sql, Cliente c) throws SQLException {
        stmt = con.prepareStatement(sql);
        stmt.setString(1, c.getNome());
        stmt.setString(2, c.getSexo());
        stmt.setString(3, c.getCpf());
        stmt.setString(4, c.getDataNascimento());
        stmt.setString(5, c.getContato());
    }

    private Cliente lerCliente(ResultSet rs) throws SQLException {
        // The constructor takes cpf and dataNascimento before nome, which is not the order of the
        // columns. Swapping arguments here silently mixes fields.
        return new Cliente(rs.getInt("idcliente"), rs.getString("cpf"), rs.getString("dataNascimento"),
                rs.getString("nome"), rs.getString("sexo"), rs.getString("contato"));
    }
}
