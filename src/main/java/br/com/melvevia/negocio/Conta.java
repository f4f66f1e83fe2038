/*
 * Carries one account as it is written to or read from the accounts table: its database key, the
 * number the user types, the owning client object, a creation date kept as text, and saldo and
 * limite as doubles.
 */
package br.com.melvevia.negocio;

public class Conta {

    /**
     * Database key, which the tests use to read back, update and remove the account; it is
     * distinct from numero.
     */
    private int idconta;
    private int numero;
    private Cliente cliente;
    private String dataCriacao;
    private double saldo;
    private double limite;
    private boolean valida;

    public Conta() {
    }

    public int getIdconta() {
        return idconta;
    }

    public void setIdconta(int idconta) {
        this.idconta = idconta;
    }

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public String getDataCriacao() {
        return dataCriacao;
    }

    public void setDataCriacao(String dataCriacao) {
        this.dataCriacao = dataCriacao;
    }

    public double getSaldo() {
        return saldo;
    }

    public void setSaldo(double saldo) {
        this.saldo = saldo;
    }

    public double getLimite() {
        return limite;
    }

    public void setLimite(double limite) {
        this.limite = limite;
    }

    public boolean isValida() {
        return valida;
    }

    public void setValida(boolean valida) {
        this.valida = valida;
    }
}
