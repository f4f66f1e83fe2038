/*
 * Tests the account-opening dialog through its private Swing fields, which it reaches by
 * reflection: the client combo and its search filter, filling in the chosen client's data,
 * creating an account, clearing the form and closing. Two clients, prefix + " Ana" and prefix + "
 * Bia", are created before each test, and the dialog is built on the event thread; after each test
 * it is disposed and the rows are deleted by prefix. Every field change and click goes through
 * invokeAndWait, so the assertions read a settled screen.
 */
package br.com.melvevia.vew;

import br.com.melvevia.BancoTeste;
import br.com.melvevia.dao.DaoConta;
import br.com.melvevia.negocio.Cliente;
import br.com.melvevia.negocio.Conta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Drives the dialog as a user would, on the event thread; it needs a display (Xvfb).
 */
class FaceAbrirContaTest {

    /**
     * Text fields whose contents the clear button must restore to what they held when the dialog
     * opened.
     */
    private static final String[] CAMPOS = {"txtPesquisar", "txtNome", "txtDataNascimento", "txtCPF",
        "txtContato", "txtNumero", "txtDataCriacao", "jTextField2", "jTextField3", "jTextField4", "jTextField5"};
    private final String nome = BancoTeste.nomeUnico();
    private FaceAbrirConta dialog;
    private Cliente ana;

    @BeforeEach
    void abrir() throws Exception {
        ana = BancoTeste.novoCliente(nome + " Ana");
        BancoTeste.novoCliente(nome + " Bia");
        SwingUtilities.invokeAndWait(() -> {
            dialog = new FaceAbrirConta(new JFrame(), false);
            dialog.setVisible(true);
        });
    }

    @AfterEach
    void fechar() throws Exception {
        SwingUtilities.invokeAndWait(() -> dialog.dispose());
        BancoTeste.apagar(nome);
    }

    @Test
    void comboListaOsClientesEAPesquisaFiltra() throws Exception {
        assertTrue(nomesNoCombo().containsAll(List.of(nome + " Ana", nome + " Bia")));

        SwingUtilities.invokeAndWait(() -> this.<JTextField>campo("txtPesquisar").setText(nome + " B"));
        // Setting the search text alone must refilter the combo, with no button click.
        assertEquals(List.of(nome + " Bia"), nomesNoCombo());
    }

    @Test
    void escolherUmClientePreencheSeusDados() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            this.<JTextField>campo("txtPesquisar").setText(nome + " A");
            // With the search set to " A", index 0 is Ana, whose data must then fill the form.
            this.<JComboBox<?>>campo("jcClientes").setSelectedIndex(0);
        });
        assertEquals(nome + " Ana", texto("txtNome"));
        assertEquals("123.456.789-09", texto("txtCPF"));
        assertEquals("(11) 98765-4321", texto("txtContato"));
        assertEquals("10/05/1990", texto("txtDataNascimento"));
        assertTrue(this.<javax.swing.JRadioButton>campo("jbSexoM").isSelected());
        // The number field starts at 0, and clicking OK with Ana chosen must turn it into 1.
        assertEquals("0", texto("txtNumero"));

        SwingUtilities.invokeAndWait(() -> this.<JButton>campo("jbOk").doClick());
        assertEquals("1", texto("txtNumero"));

        // A search that matches no client leaves the combo empty: OK then changes nothing.
        SwingUtilities.invokeAndWait(() -> {
            this.<JTextField>campo("txtPesquisar").setText(nome + " Z");
            this.<JButton>campo("jbOk").doClick();
        });
        assertEquals(nome + " Ana", texto("txtNome"));
    }

    @Test
    void criarContaSalvaAContaDoClienteEscolhido() throws Exception {
        // 800000000 plus the low eight digits of nanoTime: for example, a nanoTime ending in
        // 012345678 gives 812345678.
        int numero = 800000000 + (int) (System.nanoTime() % 100000000);
        preencherConta(String.valueOf(numero));
        assertEquals("Conta criada com sucesso!", clicarEmCriarConta());

        Conta filtro = new Conta();
        filtro.setNumero(numero);
        // The account is found by its exact number and must belong to Ana, with the typed date,
        // saldo 150.25 from the 150 and 25 entered, and limite 500.
        Conta conta = new DaoConta().contasAll(filtro).get(0);
        assertEquals(ana.getId(), conta.getCliente().getId());
        assertEquals("12/12/2026", conta.getDataCriacao());
        assertEquals(150.25, conta.getSaldo());
        assertEquals(500.0, conta.getLimite());
    }

    @Test
    void criarContaSemNumeroNaoSalvaNada() throws Exception {
        preencherConta("");
        assertTrue(clicarEmCriarConta().startsWith("Não foi possível criar a conta"));
        // Only a client with no account can be removed.
        assertTrue(FaceGerenciarCliente.operacaoCliente.remove(ana.getId()));
    }

    @Test
    void limparVoltaOsCamposAoInicioESairFecha() throws Exception {
        List<String> noInicio = new ArrayList<>();
        for (String c : CAMPOS) {
            noInicio.add(texto(c));
        }
        preencherConta("123");
        // jButton5 clears the form: it must restore every field in CAMPOS, unselect the sex radio
        // group and show both clients again.
        SwingUtilities.invokeAndWait(() -> this.<JButton>campo("jButton5").doClick());
        for (int i = 0; i < CAMPOS.length; i++) {
            assertEquals(noInicio.get(i), texto(CAMPOS[i]), CAMPOS[i]);
        }
        assertNull(this.<javax.swing.ButtonGroup>campo("buttonGroup2").getSelection());
        // Only names with this test's prefix are compared, since the combo lists every client in
        // the database.
        assertEquals(List.of(nome + " Ana", nome + " Bia"), nomesNoCombo().stream().filter(n -> n.startsWith(nome)).toList());

        SwingUtilities.invokeAndWait(() -> this.<JButton>campo("jButton4").doClick());
        // jButton4 disposes the dialog, so it is no longer displayable.
        assertFalse(dialog.isDisplayable());
    }

    /**
     * Chooses Ana and types the account's number, creation date, saldo 150,25 and limite 500,00.
     */
    private void preencherConta(String numero) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            this.<JTextField>campo("txtPesquisar").setText(nome + " A");
            this.<JComboBox<?>>campo("jcClientes").setSelectedIndex(0);
            this.<JTextField>campo("txtNumero").setText(numero);
            this.<JTextField>campo("txtDataCriacao").setText("12/12/2026");
            this.<JTextField>campo("jTextField2").setText("150");
            this.<JTextField>campo("jTextField5").setText("25");
            this.<JTextField>campo("jTextField3").setText("500");
        });
    }

    /**
     * Clicks "Criar conta", closes the message it shows and returns its text.
     */
    private String clicarEmCriarConta() throws Exception {
        // invokeLater, not invokeAndWait, leaves this thread free while the message is open, since
        // the message may hold the event thread until it is closed.
        SwingUtilities.invokeLater(() -> this.<JButton>campo("jButton2").doClick());
        // Polls every 100 ms for up to 100 tries, about 10 seconds, for a showing JDialog whose
        // first content component is a JOptionPane.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog d && d.getContentPane().getComponent(0) instanceof JOptionPane p) {
                    SwingUtilities.invokeAndWait(d::dispose);
                    return p.getMessage().toString();
                }
            }
        }
        throw new AssertionError("Criar conta não mostrou mensagem");
    }

    private List<String> nomesNoCombo() {
        JComboBox<?> combo = campo("jcClientes");
        List<String> nomes = new ArrayList<>();
        for (int i = 0; i < combo.getItemCount(); i++) {
            // Uses each item's toString, which for a Cliente is its nome.
            nomes.add(combo.getItemAt(i).toString());
        }
        return nomes;
    }

    String texto(String nomeDoCampo) {
        return this.<JTextField>campo(nomeDoCampo).getText();
    }

    @SuppressWarnings("unchecked")
    <T> T campo(String nomeDoCampo) {
        try {
            // Reads the dialog's private field by its declared name; a wrong name fails the test
            // with an AssertionError rather than a reflection exception.
            java.lang.reflect.Field f = FaceAbrirConta.class.getDeclaredField(nomeDoCampo);
            f.setAccessible(true);
            return (T) f.get(dialog);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
