package br.com.melvevia.operacao;

import br.com.melvevia.dao.DaoConta;

public class OperacaoConta {

    /**
     * Building an OperacaoConta opens a DaoConta, which takes the shared connection at once.
     */
    DaoConta daoConta = new DaoConta();

    public OperacaoConta() {
    }
    public boolean savarCliente(){
    return true;
    }

}
