/*
 * Runs one account through save, list, read, update and remove against the real database, with its
 * client created and then deleted under a per-test name prefix.
 */
package br.com.melvevia.dao;

import br.com.melvevia.BancoTeste;
import br.com.melvevia.negocio.Cliente;
import br.com.melvevia.negocio.Conta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DaoContaTest {

    private final DaoConta dao = new DaoConta();
    private final String nome = BancoTeste.nomeUnico();

    @AfterEach
    void apagar() throws Exception {
        BancoTeste.apagar(nome);
    }

    @Test
    void salvaListaLeAtualizaERemoveUmaConta() {
        Cliente cliente = BancoTeste.novoCliente(nome);
        Conta nova = new Conta();
        nova.setCliente(cliente);
        // 700000000 plus the low eight digits of nanoTime: for example, a nanoTime ending in
        // 123456789 gives 23456789 and the number 723456789, well inside int range.
        nova.setNumero(700000000 + (int) (System.nanoTime() % 100000000));
        nova.setDataCriacao("12/12/2026");
        nova.setSaldo(150.25);
        nova.setLimite(500);
        nova.setValida(true);
        assertFalse(dao.salvar(nova));

        Conta numero = new Conta();
        // Filters with the number minus its last three digits, 723456 for 723456789; the list must
        // include the new account, which is picked out by its client's id.
        numero.setNumero(nova.getNumero() / 1000);
        Conta lida = dao.contasAll(numero).stream()
                .filter(c -> c.getCliente().getId() == cliente.getId()).findFirst().orElseThrow();
        assertEquals(nome, lida.getCliente().getNome());
        assertEquals("10/05/1990", lida.getCliente().getDataNascimento());
        assertEquals(nova.getNumero(), lida.getNumero());
        assertEquals("12/12/2026", lida.getDataCriacao());
        assertEquals(150.25, lida.getSaldo());
        assertEquals(500, lida.getLimite());

        assertEquals(nova.getNumero(), dao.getConta(lida.getIdconta()).getNumero());

        lida.setSaldo(10);
        lida.setLimite(20);
        assertTrue(dao.update(lida));
        Conta atualizada = dao.getConta(lida.getIdconta());
        assertEquals(10, atualizada.getSaldo());
        assertEquals(20, atualizada.getLimite());

        // A client that isn't in the database can't own the account: the update fails.
        lida.setCliente(new Cliente());
        // new Cliente() has id 0, which matches no client row; the next check confirms that the
        // stored owner is unchanged.
        assertFalse(dao.update(lida));
        assertEquals(cliente.getId(), dao.getConta(lida.getIdconta()).getCliente().getId());

        // Removes through the refreshed copy; reading the same idconta afterwards must give null.
        assertTrue(dao.remove(atualizada));
        assertNull(dao.getConta(lida.getIdconta()));
    }
}
