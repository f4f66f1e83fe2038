/*
 * Holds one bank client's data as plain strings, with an int id that stays 0 until the client is
 * read back from the database. DaoCliente fills it through the six-argument constructor and reads
 * its getters to bind query parameters, and the account screen lists clients by their name.
 */
package br.com.melvevia.negocio;

public class Cliente {

    private int id;
    private String nome;
    private String sexo;
    private String cpf;
    private String dataNascimento;
    private String contato;

    public Cliente() {
    }

    public Cliente(int id) {
        this.id = id;
    }

    /**
     * Builds a client not yet saved, so id stays 0; the parameters come in the order cpf,
     * dataNascimento, nome, sexo, contato, not in field order.
     */
    public Cliente(String cpf, String dataNascimento, String nome, String sexo, String contato) {
        this.cpf = cpf;
        this.dataNascimento = dataNascimento;
        this.nome = nome;
        this.sexo = sexo;
        this.contato = contato;
    }

    public Cliente(int id, String cpf, String dataNascimento, String nome, String sexo, String contato) {
        this(cpf, dataNascimento, nome, sexo, contato);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getSexo() {
        return sexo;
    }

    public void setSexo(String sexo) {
        this.sexo = sexo;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(String dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public String getContato() {
        return contato;
    }

    public void setContato(String contato) {
        this.contato = contato;
    }

    /**
     * The combo of FaceAbrirConta shows clients by this text.
     */
    @Override
    public String toString() {
        // Null when no name was set, as with new Cliente().
        return nome;
    }
}
