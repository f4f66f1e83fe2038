package br.com.melvevia.vew;

import br.com.melvevia.BancoTeste;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Drives the dialog as a user would, on the event thread; it needs a display (Xvfb).
 */
class FaceAbrirContaTest {

    private final String nome = BancoTeste.nomeUnico();
    private FaceAbrirConta dialog;

    @BeforeEach
    void abrir() throws Exception {
        BancoTeste.novoCliente(nome + " Ana");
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
        assertEquals(List.of(nome + " Bia"), nomesNoCombo());
    }

    @Test
    void escolherUmClientePreencheSeusDados() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            this.<JTextField>campo("txtPesquisar").setText(nome + " A");
            this.<JComboBox<?>>campo("jcClientes").setSelectedIndex(0);
        });
        assertEquals(nome + " Ana", texto("txtNome"));
        assertEquals("123.456.789-09", texto("txtCPF"));
        assertEquals("(11) 98765-4321", texto("txtContato"));
        assertEquals("10\\05\\1990", texto("txtDataNascimento"));
        assertTrue(this.<javax.swing.JRadioButton>campo("jbSexoM").isSelected());
        assertEquals("0", texto("txtNumero"));

        SwingUtilities.invokeAndWait(() -> this.<javax.swing.JButton>campo("jbOk").doClick());
        assertEquals("1", texto("txtNumero"));
    }

    private List<String> nomesNoCombo() {
        JComboBox<?> combo = campo("jcClientes");
        List<String> nomes = new ArrayList<>();
        for (int i = 0; i < combo.getItemCount(); i++) {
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
            java.lang.reflect.Field f = FaceAbrirConta.class.getDeclaredField(nomeDoCampo);
            f.setAccessible(true);
            return (T) f.get(dialog);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
