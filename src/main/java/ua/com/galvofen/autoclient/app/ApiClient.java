/*
 * Sends authenticated HTTPS requests to a server's protected API and turns the JSON replies into
 * domain objects. Every call goes through execute. That method needs a selected key, reuses or
 * opens a session for that key through getSession, and sets the CSRF, language and optional
 * User-Agent headers. It then runs the request on a fresh HTTP client built from the Transport
 * settings, which shares the session's cookie context. Read methods pair a URL path with a Jackson
 * type token. Write methods post JSON payloads and copy the returned id or status back onto the
 * document. close logs out every cached session.
 */
package ua.com.galvofen.autoclient.app;

import com.bifit.security.j;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.json.JsonWriteFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import lombok.SneakyThrows;

import org.apache.hc.client5.http.auth.AuthScope;
import org.apache.hc.client5.http.auth.UsernamePasswordCredentials;
import org.apache.hc.client5.http.cookie.BasicCookieStore;
import org.apache.hc.client5.http.impl.auth.BasicCredentialsProvider;
import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;
import org.apache.hc.client5.http.impl.classic.HttpClientBuilder;
import org.apache.hc.client5.http.impl.classic.HttpClients;
import org.apache.hc.client5.http.impl.io.BasicHttpClientConnectionManager;
import org.apache.hc.client5.http.impl.routing.DefaultProxyRoutePlanner;
import org.apache.hc.client5.http.io.HttpClientConnectionManager;
import org.apache.hc.client5.http.socket.ConnectionSocketFactory;
import org.apache.hc.client5.http.socket.PlainConnectionSocketFactory;
import org.apache.hc.client5.http.ssl.NoopHostnameVerifier;
import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactory;
import org.apache.hc.client5.http.ssl.TrustAllStrategy;
import org.apache.hc.core5.http.ClassicHttpRequest;
import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.HttpHost;
import org.apache.hc.core5.http.HttpRequest;
import org.apache.hc.core5.http.config.Registry;
import org.apache.hc.core5.http.config.RegistryBuilder;
import org.apache.hc.core5.http.io.HttpClientResponseHandler;
import org.apache.hc.core5.http.io.support.ClassicRequestBuilder;
import org.apache.hc.core5.http.message.BasicHeader;
import org.apache.hc.core5.http.protocol.BasicHttpContext;
import org.apache.hc.core5.ssl.SSLContexts;
import org.apache.hc.core5.util.VersionInfo;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ua.com.galvofen.autoclient.app.auth.SessionResponseHandler;
import ua.com.galvofen.autoclient.app.auth.SessionToken;
import ua.com.galvofen.autoclient.app.auth.TokenFetchHandler;
import ua.com.galvofen.autoclient.app.account.Account;
import ua.com.galvofen.autoclient.app.bank.ru_swift.RuSwift;
import ua.com.galvofen.autoclient.app.bank.swift.Swift;
import ua.com.galvofen.autoclient.app.bank.ua_swift.UaSwift;
import ua.com.galvofen.autoclient.app.branch.BankBranch;
import ua.com.galvofen.autoclient.app.branch_prop.BranchProperty;
import ua.com.galvofen.autoclient.app.client.Client;
import ua.com.galvofen.autoclient.app.config.Transport;
import ua.com.galvofen.autoclient.app.country.Country;
import ua.com.galvofen.autoclient.app.currency.Currency;
import ua.com.galvofen.autoclient.app.datetime.ServerDateTimeResponse;
import ua.com.galvofen.autoclient.app.dto.DocumentTemplate;
import ua.com.galvofen.autoclient.app.dto.DocumentsImportResponseBody;
import ua.com.galvofen.autoclient.app.dto.GroupOperationResponseBody;
import ua.com.galvofen.autoclient.app.dto.SingleDocImportResponse;
import ua.com.galvofen.autoclient.app.dto.SingleDocSignParams;
import ua.com.galvofen.autoclient.app.dto.SingleDocSignResponse;
import ua.com.galvofen.autoclient.app.dto.SingleItemResponse;
import ua.com.galvofen.autoclient.app.id_card_type.IdCardType;
import ua.com.galvofen.autoclient.app.operation.Operation;
import ua.com.galvofen.autoclient.app.operation.OperationFilter;
import ua.com.galvofen.autoclient.app.sys_prop.SysOrClnProperty;
import ua.com.galvofen.autoclient.app.turnover.Turnover;
import ua.com.galvofen.autoclient.app.turnover.TurnoverFilter;
import ua.com.galvofen.autoclient.app.ua_currency_payment.MoneySource;
import ua.com.galvofen.autoclient.app.ua_currency_payment.OperationCode;
import ua.com.galvofen.autoclient.app.ua_currency_payment.UaCurPaymentExpenseCode;
import ua.com.galvofen.autoclient.app.ua_currency_payment.UaCurPaymentPurposeCode;
import ua.com.galvofen.autoclient.app.ua_payment.BudgetIncomeKind;
import ua.com.galvofen.autoclient.app.ua_payment.PaymentKind;

/**
 * Sessions are cached per key, so switching back to a key with setKey reuses its session instead
 * of logging in again.
 */
public class ApiClient implements AutoCloseable, RequestSender {

  private final Logger logger = LoggerFactory.getLogger(ApiClient.class);

  /**
   * Numbers are written as JSON strings, which affects every document and signature payload this
   * client serializes.
   */
  private final JsonMapper mapper;

  /**
   * One session per key: getSession fills it, execute reads it and close iterates it; nothing here
   * removes entries.
   */
  private final Map<j, SessionToken> sessions = new HashMap<>();

  /**
   * Supplies host, port, root path, proxy and trust options, read again for every URL and every
   * new HTTP client.
   */
  private final Transport transport;

  /**
   * The key whose session execute uses; requests are refused while it is null, and close
   * overwrites it while logging out.
   */
  private j key;

  /**
   * Stays null until setAppVersion runs, and while null no User-Agent header is added.
   */
  private String userAgent;

  public ApiClient(Transport transport) {
    this.mapper = JsonMapper.builder().enable(JsonWriteFeature.WRITE_NUMBERS_AS_STRINGS).build();
    this.transport = transport;
  }

  /**
   * Selects which cached session later calls use; a key with no session yet causes a login on the
   * next request.
   */
  @Override
  public final void setKey(j key) {
    this.key = key;
  }

  /**
   * Logs in for the current key with two requests and caches the resulting token; execute calls it
   * when the key has no session, and a direct call replaces any cached entry for that key.
   */
  @Override
  @SneakyThrows
  public final SessionToken getSession() {
    BasicHttpContext localContext = new BasicHttpContext();
    // Each session gets its own cookie store, and later calls reuse it through this context so
    // they carry the session cookies.
    localContext.setAttribute("http.cookie-store", new BasicCookieStore());
    // The client is closed in the finally block; the session outlives it because its state is held
    // in the context, not the client.
    CloseableHttpClient httpClient = this.createHttpClient();
    // Remembers the failure so that an error while closing is attached as suppressed instead of
    // replacing it.
    Throwable primaryException = null;

    SessionToken result;
    try {
      // The first response yields the login request, which then opens the session in the shared context
      ClassicHttpRequest tokenRequest = ClassicRequestBuilder.get(this.buildUrl("")).setHeader("Accept-Language", "uk-UA").build();
      this.addUserAgentHeader(tokenRequest);
      // The first request runs without the shared context, so its cookies do not reach the session
      // store; the handler gets the key and the URL builder and returns the next request to send.
      ClassicHttpRequest sessionRequest = httpClient.execute(tokenRequest, new TokenFetchHandler(this.key, this::buildUrl));
      // The header is set again because this request was built by the handler, not by this method.
      this.addUserAgentHeader(sessionRequest);
      SessionToken session = httpClient.execute(sessionRequest, localContext, new SessionResponseHandler());
      // Stored on the token so execute can send later requests in the same cookie context.
      session.setContext(localContext);
      this.sessions.put(this.key, session);
      result = session;
    } catch (Throwable e) {
      primaryException = e;
      throw e;
    } finally {
      if (httpClient != null) {
        // On failure a close error is kept as suppressed on the original; on success a close error
        // propagates to the caller.
        if (primaryException != null) {
          try {
            httpClient.close();
          } catch (Throwable closeException) {
            primaryException.addSuppressed(closeException);
          }
        } else {
          httpClient.close();
        }
      }

    }

    return result;
  }

  @Override
  public final DocumentTemplate getDocumentTemplate(String id) {
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/" + id + "/template"));
    return this.execute(request.build(), new JsonResponseHandler<>(new DocumentTemplateReference(this)));
  }

  @Override
  public final List<Account> getAccounts() {
    // The query string is written into the path itself rather than added through addParameter.
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/account?emplOnly=false"));
    return this.execute(request.build(), new JsonResponseHandler<>(new AccountListReference(this)));
  }

  @Override
  public final List<BankBranch> getBankBranches() {
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/bank_branch"));
    return this.execute(request.build(), new JsonResponseHandler<>(new BankBranchListReference(this)));
  }

  @Override
  public final List<BudgetIncomeKind> getBudgetIncomeKinds() {
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/budget_income_kind"));
    return this.execute(request.build(), new JsonResponseHandler<>(new BudgetIncomeKindListReference(this)));
  }

  @Override
  public final List<UaCurPaymentPurposeCode> getUaCurPaymentPurposeCodes() {
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/ua_currency_payment/ua_cur_payment_purpose_codes"));
    return this.execute(request.build(), new JsonResponseHandler<>(new UaCurPaymentPurposeCodeListReference(this)));
  }

  @Override
  public final List<UaCurPaymentExpenseCode> getUaCurPaymentExpenseCodes() {
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/ua_currency_payment/ua_cur_payment_expense_codes"));
    return this.execute(request.build(), new JsonResponseHandler<>(new UaCurPaymentExpenseCodeListReference(this)));
  }

  @Override
  public final Client getClient() {
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/client_info"));
    return this.execute(request.build(), new JsonResponseHandler<>(new ClientReference(this)));
  }

  @Override
  public final List<Country> getCountries() {
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/country"));
    return this.execute(request.build(), new JsonResponseHandler<>(new CountryListReference(this)));
  }

  @Override
  public final List<Currency> getCurrencies() {
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/currency"));
    return this.execute(request.build(), new JsonResponseHandler<>(new CurrencyListReference(this)));
  }

  @Override
  public final List<IdCardType> getIdCardTypes() {
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/id_card_type"));
    return this.execute(request.build(), new JsonResponseHandler<>(new IdCardTypeListReference(this)));
  }

  @Override
  public final List<MoneySource> getMoneySources() {
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/ua_currency_payment/money_source"));
    return this.execute(request.build(), new JsonResponseHandler<>(new MoneySourceListReference(this)));
  }

  @Override
  public final List<OperationCode> getOperationCodes() {
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/ua_currency_payment/oper_code"));
    return this.execute(request.build(), new JsonResponseHandler<>(new OperationCodeListReference(this)));
  }

  @Override
  public final List<PaymentKind> getPaymentKinds() {
    // Only the status parameter is added, with the string value 0.
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/payment_kind")).addParameter("status", "0");
    return this.execute(request.build(), new JsonResponseHandler<>(new PaymentKindListReference(this)));
  }

  @Override
  public final List<RuSwift> getRuSwifts() {
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/ru_swift"));
    return this.execute(request.build(), new JsonResponseHandler<>(new RuSwiftListReference(this)));
  }

  @Override
  public final ServerDateTimeResponse getServerDateTime() {
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/datetime"));
    return this.execute(request.build(), new JsonResponseHandler<>(new ServerDateTimeReference(this)));
  }

  @Override
  public final List<Swift> getSwifts() {
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/swift"));
    return this.execute(request.build(), new JsonResponseHandler<>(new SwiftListReference(this)));
  }

  @Override
  public final List<SysOrClnProperty> getSysOrClnProperties() {
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/system_property"));
    return this.execute(request.build(), new JsonResponseHandler<>(new SysOrClnPropertyListReference(this)));
  }

  @Override
  public final List<UaSwift> getUaSwifts() {
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/ua_swift"));
    return this.execute(request.build(), new JsonResponseHandler<>(new UaSwiftListReference(this)));
  }

  @Override
  public final List<Operation> getOperations(OperationFilter filter) {
    // The filter fields go out as query parameters: the dates as the filter's own strings, the
    // numbers and the flag through toString. The reply wrapper is unpacked to its operations list,
    // one requested page per call.
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/operation"));
    request.addParameter("accId", Long.toString(filter.getAccountId()));
    request.addParameter("beginDate", filter.getBeginDate());
    request.addParameter("endDate", filter.getEndDate());
    request.addParameter("pageNumber", Integer.toString(filter.getPageNumber()));
    request.addParameter("pageSize", Integer.toString(filter.getPageSize()));
    request.addParameter("allFields", Boolean.toString(filter.isExportAllFields()));
    return this.execute(request.build(), new JsonResponseHandler<>(new GetOperationsTypeReference())).getOperations();
  }

  @Override
  public final List<Turnover> getTurnovers(TurnoverFilter filter) {
    // Same paging parameters as getOperations but without allFields; the wrapper is unpacked to
    // its turnover list.
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/turnover"));
    request.addParameter("accId", Long.toString(filter.getAccountId()));
    request.addParameter("beginDate", filter.getBeginDate());
    request.addParameter("endDate", filter.getEndDate());
    request.addParameter("pageNumber", Integer.toString(filter.getPageNumber()));
    request.addParameter("pageSize", Integer.toString(filter.getPageSize()));
    return this.execute(request.build(), new JsonResponseHandler<>(new GetTurnoversTypeReference())).getTurnovers();
  }

  @Override
  public final List<BranchProperty> getBranchProperties() {
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/branch_property"));
    return this.execute(request.build(), new JsonResponseHandler<>(new BranchPropertyListTypeReference(this)));
  }

  @Override
  public final void sendDocument(Document document) {
    String json = this.toJson(document);
    ClassicRequestBuilder request = ClassicRequestBuilder.post(this.buildUrl("/" + document.getType() + "/import"));
    request.setEntity(json, ContentType.APPLICATION_JSON);
    request.setCharset(StandardCharsets.UTF_8);
    DocumentsImportResponseBody responseBody = this.execute(request.build(), new JsonResponseHandler<>(new DocumentsImportResponseBodyTypeReference(this)));
    SingleDocImportResponse response = unwrapResponse(responseBody);
    document.setId(response.getId());
    document.setStatusCode(response.getStatus().getCode());
  }

  @Override
  public final String getServerTime() {
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/time"));
    // Returns the value field of the reply as text, without parsing it.
    return this.execute(request.build(), new JsonResponseHandler<>(new TimestampTypeReference(this))).getValue();
  }

  @Override
  @SneakyThrows
  public final void signDocument(Document document, byte[] signature, String keyId) {
    List<SingleDocSignParams> list = Collections.singletonList(new SingleDocSignParams(document.getId(), signature, keyId));
    // The mapper writes the byte[] signature as Base64 text, which is Jackson's default for byte
    // arrays.
    String json = this.mapper.writeValueAsString(list);
    ClassicRequestBuilder request = ClassicRequestBuilder.post(this.buildUrl("/" + document.getType() + "/sign"));
    request.setEntity(json, ContentType.APPLICATION_JSON);
    request.setCharset(StandardCharsets.UTF_8);
    GroupOperationResponseBody<SingleDocSignResponse> responseBody = this.execute(request.build(), new JsonResponseHandler<>(new DocumentsSignResponseBodyTypeReference(this)));
    // Throws with the server's message if signing failed, so the status code is only updated on
    // success.
    SingleDocSignResponse signed = unwrapResponse(responseBody);
    document.setStatusCode(signed.getStatus().getCode());
  }

  @Override
  public final String sendInstantPayment(Document document) {
    // Posts with no body to a path that ends in the document id, and returns the result field of
    // the reply.
    ClassicRequestBuilder request = ClassicRequestBuilder.post(this.buildUrl("/" + document.getType() + "/send_instant_payment/" + document.getId()));
    return this.execute(request.setHeader("Accept-Language", "uk-UA").build(), new JsonResponseHandler<>(new InstantPaymentResponseTypeReference(this))).getResult();
  }

  @Override
  public final String getInstantPaymentProcessingMode(Document document) {
    // Unlike the other paths this one ends with a slash, and no document id is sent.
    ClassicRequestBuilder request = ClassicRequestBuilder.get(this.buildUrl("/" + document.getType() + "/instant_payment_processing_mode/"));
    JsonNode json = this.execute(request.build(), new JsonResponseHandler<>(new JsonNodeReference(this)));
    // A reply without a value field yields null instead of an exception.
    return json.has("value") ? json.get("value").asText() : null;
  }

  /**
   * Logs out each cached session in HashMap order by pointing key at it, so execute sends that
   * session's CSRF token and cookies. Afterwards key stays on the last session visited and the map
   * keeps its entries. A non-2xx reply throws and stops the loop before the remaining sessions.
   */
  @Override
  public void close() {
    for (j sessionKey : this.sessions.keySet()) {
      this.key = sessionKey;
      ClassicRequestBuilder request = ClassicRequestBuilder.post(this.buildUrl("/logout"));
      // The handler returns null for any 2xx code, because only the status matters here.
      this.execute(request.setHeader("Accept-Language", "uk-UA").build(), (response) -> {
        if (response.getCode() >= 200 && response.getCode() < 300) {
          return null;
        } else {
          throw new RuntimeException("Помилка при закритті HTTP-сесії");
        }
      });
    }

  }

  /**
   * Central send path for every API call: it resolves the session, adds headers, and runs the
   * request on a new client that is closed afterwards. Only the session's context carries state
   * between calls.
   */
  @SneakyThrows
  private <T> T execute(ClassicHttpRequest request, HttpClientResponseHandler<? extends T> handler) {
    // Without a key there is no session to pick, so the call fails before any network traffic.
    if (this.key == null) {
      throw new IllegalStateException("Неможливо відправити запит на сервер, оскільки не вибрано закритий ключ");
    } else {
      SessionToken session = this.sessions.get(this.key);
      // A missing session triggers a login for the current key, and getSession caches it for later
      // calls.
      if (session == null) {
        session = this.getSession();
      }

      // The third argument marks the header value as sensitive to the HTTP library.
      request.setHeader(new BasicHeader("X-CSRF-TOKEN", session.getCsrfToken(), true));
      // Replaces any language header a caller set, with the same value.
      request.setHeader("Accept-Language", "uk-UA");
      this.addUserAgentHeader(request);
      CloseableHttpClient httpClient = this.createHttpClient();
      Throwable primaryException = null;

      try {
        // Passing the session context sends its cookies and stores any new cookies back into the
        // same store.
        return httpClient.execute(request, session.getContext(), handler);
      } catch (Throwable e) {
        primaryException = e;
        throw e;
      } finally {
        if (httpClient != null) {
          if (primaryException != null) {
            try {
              httpClient.close();
            } catch (Throwable closeException) {
              primaryException.addSuppressed(closeException);
            }
          } else {
            httpClient.close();
          }
        }

      }

    }
  }

  /**
   * Built fresh for each request from the Transport settings; with neither option set it is a
   * default client.
   */
  private CloseableHttpClient createHttpClient() {
    HttpClientBuilder clientBuilder = HttpClients.custom();
    // The default connection manager is replaced only when the transport flag is set.
    if (this.transport.isTrustAllSSL()) {
      clientBuilder.setConnectionManager(createTrustAllConnectionManager());
    }

    // The proxy port is read only when a host is set; credentials are added only if both user and
    // password are present, scoped to that proxy's host and port.
    if (this.transport.getProxyHost() != null) {
      HttpHost proxy = new HttpHost(this.transport.getProxyHost(), this.transport.getProxyPort());
      clientBuilder.setRoutePlanner(new DefaultProxyRoutePlanner(proxy));
      if (this.transport.getProxyUser() != null && this.transport.getProxyPassword() != null) {
        BasicCredentialsProvider credsProvider = new BasicCredentialsProvider();
        credsProvider.setCredentials(new AuthScope(proxy), new UsernamePasswordCredentials(this.transport.getProxyUser(), this.transport.getProxyPassword().toCharArray()));
        clientBuilder.setDefaultCredentialsProvider(credsProvider);
      }
    }

    return clientBuilder.build();
  }

  private static HttpClientConnectionManager createTrustAllConnectionManager() {
    TrustAllStrategy trustAllStrategy = new TrustAllStrategy();

    try {
      SSLContext sslContext = SSLContexts.custom().loadTrustMaterial((KeyStore)null, trustAllStrategy).build();
      SSLConnectionSocketFactory sslSocketFactory = new SSLConnectionSocketFactory(sslContext, NoopHostnameVerifier.INSTANCE);
      Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder.<ConnectionSocketFactory>create().register("https", sslSocketFactory).register("http", new PlainConnectionSocketFactory()).build();
      return new BasicHttpClientConnectionManager(socketFactoryRegistry);
    } catch (GeneralSecurityException e) {
      System.out.println("Помилка при створенні HTTP-клієнта");
      throw new RuntimeException(e);
    }
  }

  /**
   * Reduces a group reply to its first inner item and throws in three cases: a top-level error
   * message, a missing or empty item list, or an error on the first item. Any further items are
   * ignored. For message "Invalid amount" with field "amount", the exception text is "Invalid
   * amount (amount)".
   */
  private static <T extends SingleItemResponse> T unwrapResponse(GroupOperationResponseBody<T> responseBody) {
    if (responseBody.getErrorMessage() != null) {
      throw new RuntimeException(responseBody.getErrorMessage());
    } else {
      Collection<T> items = responseBody.getInnerResponses();
      if (items != null && !items.isEmpty()) {
        T response = items.iterator().next();
        String message = response.getErrorMessage();
        if (message == null) {
          return response;
        } else {
          String field = response.getErrorField();
          if (field != null) {
            message = message + " (" + field + ")";
          }

          throw new RuntimeException(message);
        }
      } else {
        throw new RuntimeException("Некоректний формат відповіді");
      }
    }
  }

  /**
   * Wraps the document tree under a content key in a one-element array, giving [{"content":
   * {...}}], and pretty-prints it. The debug log shows the compact array, not the pretty text that
   * is sent.
   */
  private String toJson(Document document) {
    try {
      JsonNode tree = this.mapper.valueToTree(document);
      ObjectNode payment = this.mapper.createObjectNode();
      payment.set("content", tree);
      ArrayNode arrayNode = this.mapper.createArrayNode();
      arrayNode.add(payment);
      String value = this.mapper.writerWithDefaultPrettyPrinter().writeValueAsString(arrayNode);
      this.logger.debug("requestBody: {}", arrayNode);
      return value;
    } catch (JsonProcessingException e) {
      throw new RuntimeException(e);
    }
  }

  private String buildUrl(String pathComponent) {
    return String.format("https://%s:%s/%s/protected%s", this.transport.getHost(), this.transport.getPort(), this.transport.getRoot(), pathComponent);
  }

  /**
   * Nothing is added until setAppVersion has run; for version v the header reads Autoclient/v
   * followed by the HTTP library's software info in parentheses.
   */
  private void addUserAgentHeader(HttpRequest request) {
    if (this.userAgent != null) {
      String appInfo = VersionInfo.getSoftwareInfo("Apache-HttpClient", "org.apache.hc.client5", HttpClientBuilder.class);
      String value = this.userAgent + " (" + appInfo + ")";
      request.setHeader("User-Agent", value);
    }

  }

  /**
   * Must run before requests for a User-Agent to be sent; a null version is appended as the text
   * null.
   */
  public final void setAppVersion(String version) {
    this.userAgent = new StringBuilder("Autoclient/").append(version).toString();
  }
}
