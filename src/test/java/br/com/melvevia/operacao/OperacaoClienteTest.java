/*
 * Exercises OperacaoCliente against the database: a full save, read, update and remove cycle, the
 * name-prefix search as a list and as a matrix, and the refusal to remove a client that owns an
 * account. Each test's rows share a unique prefix and are deleted after the test.
 */
package br.com.melvevia.operacao;

import br.com.melvevia.BancoTeste;
import br.com.melvevia.dao.DaoConta;
import br.com.melvevia.negocio.Cliente;
import br.com.melvevia.negocio.Conta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class OperacaoClienteTest {

    private final OperacaoCliente operacao = new OperacaoCliente();
    private final String nome = BancoTeste.nomeUnico();

    @AfterEach
    void apagar() throws Exception {
        BancoTeste.apagar(nome);
    }

    @Test
    void salvaLeAtualizaERemoveUmCliente() {
        assertTrue(operacao.salvarCliente(nome, "Feminino", "123.456.789-09", "10/05/1990", "(11) 98765-4321"));
        // The prefix is unique, so the first client whose name starts with it is the one just
        // saved.
        int id = operacao.clientesAll(nome).get(0).getId();
        Cliente c = operacao.getCliente(id);
        assertEquals(List.of(nome, "Feminino", "123.456.789-09", "10/05/1990", "(11) 98765-4321"),
                List.of(c.getNome(), c.getSexo(), c.getCpf(), c.getDataNascimento(), c.getContato()));

        // Every field is changed, so reading the client back shows that update writes each column.
        assertTrue(operacao.update(id, nome + " B", "Masculino", "987.654.321-00", "02/12/1985", "(21) 91234-5678"));
        c = operacao.getCliente(id);
        assertEquals(List.of(nome + " B", "Masculino", "987.654.321-00", "02/12/1985", "(21) 91234-5678"),
                List.of(c.getNome(), c.getSexo(), c.getCpf(), c.getDataNascimento(), c.getContato()));

        assertTrue(operacao.remove(id));
        assertNull(operacao.getCliente(id));
    }

    @Test
    void listaSoOsClientesCujoNomeComecaComOTexto() {
        int ana = BancoTeste.novoCliente(nome + " Ana").getId();
        BancoTeste.novoCliente(nome + " Bia");

        // "<prefix> A" matches Ana but not Bia, so exactly one client comes back, while the bare
        // prefix lists both.
        List<Cliente> clientes = operacao.clientesAll(nome + " A");
        assertEquals(1, clientes.size());
        assertEquals(nome + " Ana", clientes.get(0).toString());

        String[][] matriz = operacao.listaInfoClientes(nome + " A");
        // Each matrix row holds id, nome, sexo, cpf, dataNascimento and contato as text.
        assertArrayEquals(new String[]{String.valueOf(ana), nome + " Ana", "Masculino", "123.456.789-09",
            "10/05/1990", "(11) 98765-4321"}, matriz[0]);
        assertEquals(1, matriz.length);
        assertEquals(2, operacao.clientesAll(nome).size());
    }

    @Test
    void naoRemoveClienteQueTemConta() {
        Conta conta = new Conta();
        conta.setCliente(BancoTeste.novoCliente(nome));
        assertFalse(new DaoConta().salvar(conta));

        // The account saved above makes the removal fail, so remove returns false and the client
        // is still there.
        assertFalse(operacao.remove(conta.getCliente().getId()));
        assertNotNull(operacao.getCliente(conta.getCliente().getId()));
    }
}
