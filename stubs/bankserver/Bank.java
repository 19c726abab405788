/*
 * Stand-in for the bank's server (not available here): the answers to a logged-in client's
 * requests, from the data file and the documents received. Data that belongs to a client (client
 * info, accounts, operations, turnovers) is served for the session's client, the reference lists
 * of "references" to everyone.
 */
package bankserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.StreamSupport;

public final class Bank {

    static final int STATUS_NEW = 1;
    static final int STATUS_SIGNED = 2;

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final Pattern DOCUMENT_PATH = Pattern.compile("/(\\w+)/(template|import|sign|instant_payment_processing_mode/|send_instant_payment/(\\d+))");

    private final JsonNode data;
    private final ObjectMapper mapper;
    private final Map<Long, StoredDocument> documents = new LinkedHashMap<>();
    private long lastId;

    /** A document as received, with its status and the signatures by key id. */
    private static final class StoredDocument {
        final long id;
        final String type;
        final JsonNode client;
        final ObjectNode content;
        final Map<String, String> signatures = new LinkedHashMap<>();
        int status = STATUS_NEW;

        StoredDocument(long id, String type, JsonNode client, ObjectNode content) {
            this.id = id;
            this.type = type;
            this.client = client;
            this.content = content;
        }
    }

    Bank(JsonNode data, ObjectMapper mapper) {
        this.data = data;
        this.mapper = mapper;
    }

    /** The client whose keyIds hold the key id, or null. */
    JsonNode clientByKeyId(String keyId) {
        for (JsonNode client : data.path("clients")) {
            for (JsonNode id : client.path("keyIds")) {
                if (id.asText().equals(keyId)) {
                    return client;
                }
            }
        }
        return null;
    }

    /** Documents of the type received so far: id, status, content and signatures by key id. */
    public synchronized List<JsonNode> documents(String type) {
        List<JsonNode> result = new ArrayList<>();
        for (StoredDocument document : documents.values()) {
            if (document.type.equals(type)) {
                ObjectNode node = mapper.createObjectNode().put("id", document.id).put("status", document.status);
                node.set("content", document.content);
                node.set("signatures", mapper.valueToTree(document.signatures));
                result.add(node);
            }
        }
        return result;
    }

    /** The answer to a request, or null when the path is unknown. */
    synchronized JsonNode answer(String method, String path, Map<String, String> query, JsonNode body,
                                 BankServer.Session session) {
        JsonNode client = session.client();
        Matcher document = DOCUMENT_PATH.matcher(path);
        if (path.equals("/client_info")) {
            return client.path("info");
        } else if (path.equals("/account")) {
            return client.path("accounts");
        } else if (path.equals("/operation")) {
            return page("operations", client, query, "docDate");
        } else if (path.equals("/turnover")) {
            return page("turnovers", client, query, "date");
        } else if (path.equals("/time")) {
            return mapper.createObjectNode().put("time", ZonedDateTime.now().toString());
        } else if (path.equals("/datetime")) {
            return mapper.createObjectNode().put("datetime",
                    ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        } else if (document.matches()) {
            String type = document.group(1);
            switch (document.group(2)) {
                case "template":
                    return template(type, client);
                case "import":
                    return importDocuments(type, client, body);
                case "sign":
                    return sign(type, session, body);
                case "instant_payment_processing_mode/":
                    return mapper.createObjectNode().put("value", data.path("instantPaymentProcessingMode").asText());
                default:
                    return sendInstantPayment(type, client, Long.parseLong(document.group(3)));
            }
        }
        return data.path("references").has(path) && "GET".equals(method) ? data.path("references").get(path) : null;
    }

    /**
     * Records of the client's account (accId) dated within beginDate..endDate, in date order, the
     * page pageNumber (from 0) of pageSize records.
     */
    private JsonNode page(String kind, JsonNode client, Map<String, String> query, String dateField) {
        LocalDate begin = LocalDate.parse(query.get("beginDate"), DATE);
        LocalDate end = LocalDate.parse(query.get("endDate"), DATE);
        int pageSize = Integer.parseInt(query.get("pageSize"));
        int from = Integer.parseInt(query.get("pageNumber")) * pageSize;
        List<JsonNode> records = StreamSupport.stream(client.path(kind).path(query.get("accId")).spliterator(), false)
                .filter(r -> {
                    LocalDate date = LocalDate.parse(r.path(dateField).asText(), DATE);
                    return !date.isBefore(begin) && !date.isAfter(end);
                })
                .sorted(Comparator.comparing(r -> LocalDate.parse(r.path(dateField).asText(), DATE)))
                .toList();
        ArrayNode page = mapper.createArrayNode();
        records.subList(Math.min(from, records.size()), Math.min(from + pageSize, records.size())).forEach(page::add);
        ObjectNode answer = mapper.createObjectNode();
        answer.set(kind, page);
        return answer;
    }

    /** Today and the number after the highest numeric one of the client's documents of the type. */
    private JsonNode template(String type, JsonNode client) {
        long number = documents.values().stream()
                .filter(d -> d.type.equals(type) && d.client == client)
                .map(d -> d.content.path("NUM_DOC").asText())
                .filter(n -> n.matches("\\d{1,18}"))
                .mapToLong(Long::parseLong).max().orElse(0) + 1;
        return mapper.createObjectNode().put("number", Long.toString(number)).put("date", LocalDate.now().format(DATE));
    }

    /** Keeps each {"content": document} of the body under a new id with status "new". */
    private JsonNode importDocuments(String type, JsonNode client, JsonNode body) {
        ArrayNode responses = mapper.createArrayNode();
        for (JsonNode item : body) {
            StoredDocument document = new StoredDocument(++lastId, type, client, (ObjectNode) item.path("content"));
            documents.put(document.id, document);
            System.out.printf("Сервер банку: прийнято документ %s № %s від %s, ідентифікатор %d%n", type,
                    document.content.path("NUM_DOC").asText(), document.content.path("DATE_DOC").asText(), document.id);
            ObjectNode response = responses.addObject().put("id", document.id);
            response.putObject("status").put("code", STATUS_NEW);
        }
        return innerResponses(responses);
    }

    /**
     * Keeps each signature of the body for the session's key and marks the document signed. A
     * document the client does not have, or one this key has signed already, is refused.
     */
    private JsonNode sign(String type, BankServer.Session session, JsonNode body) {
        ArrayNode responses = mapper.createArrayNode();
        for (JsonNode item : body) {
            StoredDocument document = documents.get(item.path("documentId").asLong());
            ObjectNode response = responses.addObject();
            if (document == null || !document.type.equals(type) || document.client != session.client()) {
                response.put("errorMessage", "Документ з ідентифікатором " + item.path("documentId").asText() + " не знайдено");
            } else if (document.signatures.containsKey(session.keyId())) {
                response.put("errorMessage", "Документ з ідентифікатором " + document.id + " вже підписано цим ключем");
            } else {
                document.signatures.put(session.keyId(), item.path("signature").asText());
                document.status = STATUS_SIGNED;
                System.out.printf("Сервер банку: документ %d підписано ключем %s%n", document.id, session.keyId());
                response.putObject("status").put("code", STATUS_SIGNED);
            }
        }
        return innerResponses(responses);
    }

    /** Accepts a signed document of the client whose instant flag is set. */
    private JsonNode sendInstantPayment(String type, JsonNode client, long id) {
        StoredDocument document = documents.get(id);
        if (document == null || !document.type.equals(type) || document.client != client) {
            throw new IllegalArgumentException("Документ з ідентифікатором " + id + " не знайдено");
        }
        String result = document.status != STATUS_SIGNED ? "Документ не підписано"
                : !"1".equals(document.content.path("INSTANT_FLAG").asText()) ? "Документ не є миттєвим платежем"
                : "Документ № " + document.content.path("NUM_DOC").asText() + " прийнято до миттєвого проведення";
        return mapper.createObjectNode().put("result", result);
    }

    private JsonNode innerResponses(ArrayNode responses) {
        ObjectNode answer = mapper.createObjectNode();
        answer.set("innerResponses", responses);
        return answer;
    }
}
