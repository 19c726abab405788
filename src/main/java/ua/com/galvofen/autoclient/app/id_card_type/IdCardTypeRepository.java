/*
 * Looks up ID card types by id. The full list is loaded through RequestSender on the first lookup,
 * then indexed once in a map that serves every later call.
 */
package ua.com.galvofen.autoclient.app.id_card_type;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import ua.com.galvofen.autoclient.app.RequestSender;

public final class IdCardTypeRepository implements IdCardTypeLookup {
    private final RequestSender sender;
    private List<IdCardType> cards;
    private Map<Integer, IdCardType> cardsById;

    public IdCardTypeRepository(RequestSender sender) {
        this.sender = sender;
    }

    @Override
    public final IdCardType findById(int id) {
        // A failed fetch leaves cards null, so the next call retries.
        if(cards == null) cards = sender.getIdCardTypes();
        if(cardsById == null) {
            cardsById = cards.stream().collect(Collectors.toMap(
                IdCardType::getId, Function.identity(), (l, r) -> l
            ));
        }

        // Returns null for an id absent from the list.
        return cardsById.get(id);
    }
}
