package br.com.melvevia.operacao;

import br.com.melvevia.dao.DaoConta;
import br.com.melvevia.negocio.Cliente;
import br.com.melvevia.negocio.Conta;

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

    /**
     * Opens a valid account for the client; the database assigns its id. Returns false when a
     * number or value is not numeric or the account was not saved.
     */
    public boolean salvarConta(Cliente cliente, String numero, String dataCriacao, String saldo, String limite) {
        try {

            Conta conta = new Conta();
            conta.setIdconta(0);
            conta.setCliente(cliente);
            conta.setNumero(Integer.parseInt(numero));
            conta.setDataCriacao(dataCriacao);
            conta.setSaldo(Double.parseDouble(saldo));
            conta.setLimite(Double.parseDouble(limite));
            conta.setValida(true);
            // DaoConta.salvar returns false on success.
            return !daoConta.salvar(conta);

        } catch (Exception e) {
            return false;
        }
    }

}
