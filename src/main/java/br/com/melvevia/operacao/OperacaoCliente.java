/*
 * Turns raw form values into Cliente objects and passes them to DaoCliente. Exceptions are
 * converted into false or null.
 */
package br.com.melvevia.operacao;

import br.com.melvevia.dao.DaoCliente;
import br.com.melvevia.negocio.Cliente;

import java.util.List;

public class OperacaoCliente {

    /**
     * Static, so every instance of this class uses the same DaoCliente.
     */
    public static DaoCliente daoCliente = new DaoCliente();
    /**
     * Rebuilt by each save, update or remove, replacing the previous client.
     */
    private Cliente cliente;

    public boolean salvarCliente(String nome, String sexo, String CPF, String dataNascimento, String contato) {
        try {

            cliente = new Cliente(CPF, dataNascimento, nome, sexo, contato);
            return daoCliente.salvarCliente(cliente);

        } catch (Exception e) {
            return false;
        }

    }

    public boolean update(int idC,String nome, String sexo, String CPF, String dataNascimento, String contato) {
        try {

            cliente = new Cliente(idC,CPF, dataNascimento, nome, sexo, contato);
            return daoCliente.update(cliente);

        } catch (Exception e) {
            return false;
        }

    }

    public Cliente getCliente(int idC) {
        try {

            return daoCliente.getCliente(idC);

        } catch (Exception e) {
        return null;

        }
    }

    public boolean remove(int idC) {
        try {
            // Removal needs only the id; a failure's message is printed to stdout before returning
            // false.
            cliente = new Cliente(idC);
            return daoCliente.remove(cliente);
        } catch (Exception e) {
            System.out.println(e.getLocalizedMessage());
            return false;
        }
    }

    public String[][] listaInfoClientes(String nome) {
        // This method has no catch, so any exception from the DAO reaches the caller.
        return daoCliente.carregarMatrizClientes(nome);
    }

    public List<Cliente> clientesAll(String nome) {
       try{
           return daoCliente.clientesAll(nome);
       }catch(Exception e){
          return null;
       }
    }
    

}
