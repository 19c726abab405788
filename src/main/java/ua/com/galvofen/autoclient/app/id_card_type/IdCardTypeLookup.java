package ua.com.galvofen.autoclient.app.id_card_type;

/**
 * Identity document types by id.
 */
public interface IdCardTypeLookup {

    /**
     * Returns null for an id the server did not list.
     */
    IdCardType findById(int id);
}
