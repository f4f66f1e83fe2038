package br.com.melvevia.vew;

import br.com.melvevia.operacao.OperacaoCliente;

/**
 * The client-management screen; only the member that FaceAbrirConta reads is here, the screen
 * itself is not part of this program.
 */
public class FaceGerenciarCliente {

    /**
     * Created when the class loads and shared by every screen and by the test helpers.
     */
    public static OperacaoCliente operacaoCliente = new OperacaoCliente();
}
