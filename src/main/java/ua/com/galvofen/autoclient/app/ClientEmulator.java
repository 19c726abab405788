/*
 * Runs a scripted banking auto-client: the constructor reads root/conf/emulator.xml against a
 * bundled schema, checks that the configured client root exists and initializes the crypto
 * library. main then processes either every subdirectory of the client root or one named client
 * directory. For each directory, processClientDirectory opens an ApiClient, reads and validates
 * KEYS/client.xml, authenticates every configured key, binds configuration and services into a
 * fresh BeanShell interpreter and sources the script named by the first argument from root/src.
 * One ValidatorFactoryRegistry is shared by all directories and closed once at the end, and most
 * per-directory failures are logged so the loop goes on with the next directory.
 */
package ua.com.galvofen.autoclient.app;

import bsh.EvalError;
import bsh.Interpreter;
import bsh.TargetError;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;
import jakarta.validation.Validator;
import jakarta.validation.ValidatorFactory;
import jakarta.validation.groups.Default;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.hibernate.validator.messageinterpolation.ResourceBundleMessageInterpolator;
import org.hibernate.validator.resourceloading.PlatformResourceBundleLocator;
import org.hibernate.validator.spi.resourceloading.ResourceBundleLocator;
import org.jline.reader.LineReader;
import org.jline.reader.LineReaderBuilder;
import org.jline.terminal.Terminal;
import org.jline.terminal.TerminalBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

import ua.com.galvofen.autoclient.app.config.Client;
import ua.com.galvofen.autoclient.app.config.ClientImport;
import ua.com.galvofen.autoclient.app.config.DocTypeImport;
import ua.com.galvofen.autoclient.app.config.Emulator;
import ua.com.galvofen.autoclient.app.config.Export;
import ua.com.galvofen.autoclient.app.config.Import;
import ua.com.galvofen.autoclient.app.config.KeyConfiguration;
import ua.com.galvofen.autoclient.app.dao.RepositoryManager;
import ua.com.galvofen.autoclient.app.dao.RepositoryManagerImpl;
import ua.com.galvofen.autoclient.app.validation.ExtendedDefaultGroup;

public class ClientEmulator {
    private final Logger log = LoggerFactory.getLogger(ClientEmulator.class);
    /**
     * First program argument; resolved against root/src and sourced once per client directory.
     */
    private final String scriptName;
    /**
     * Optional second argument; when it is null or empty, main processes every subdirectory of the
     * client root instead of one client.
     */
    private String clientName;
    private final Path rootPath;
    private final Emulator emulatorConfig;
    /**
     * Replaced by a new instance in each processClientDirectory call; if that call fails before
     * the replacement, its finally block clears whichever manager was set earlier.
     */
    private RepositoryManager repositoryManager = new RepositoryManagerImpl();
    /**
     * Shared by every validator factory built in getValidatorFactory, so constraint messages come
     * from the configValidation bundle.
     */
    private static final ResourceBundleLocator validationBundleLocator =
            new PlatformResourceBundleLocator("ua/com/galvofen/autoclient/app/config/configValidation");
    /**
     * Stays null without a manifest or version, and is passed as the app version to each
     * ApiClient.
     */
    private String manifestVersion;

    private ClientEmulator(String root, String... args) throws IOException {
        System.out.println("Ініціалізація автоматичного клієнта...");
        URL manifestUrl = getClass().getClassLoader().getResource("META-INF/MANIFEST.MF");
        // The assignment sits inside the condition, so the version is logged only when a manifest
        // exists and its "Versions" section has an implementation version.
        if (manifestUrl != null && (manifestVersion = readManifestVersion(manifestUrl, getClass())) != null) {
            // For a path ending "/autoclient-1.2.jar!/META-INF/MANIFEST.MF" this yields
            // "autoclient"; a path that does not match, such as a classes directory, is left
            // whole.
            String jarName = manifestUrl.getPath().replaceAll("^.*/(\\D+)-\\d[^/]*.jar!/META-INF/MANIFEST\\.MF$", "$1");
            log.info("Версія автоклієнта: {}={}", jarName, manifestVersion);
        }
        if (args.length <= 0) {
            throw new IllegalArgumentException("Властивість SCRIPT_NAME не задана");
        }
        scriptName = args[0];

        if (args.length > 1) {
            clientName = args[1];
        }
        // root comes from the ibank.root system property read in main.
        if (root == null || root.isEmpty()) {
            throw new IllegalArgumentException("Не заданий шлях до каталогу автоклієнта (властивість ibank.root)");
        }

        File rootDir = new File(root);
        if (!rootDir.exists()) {
            throw new IllegalArgumentException("Не вірно заданий шлях до каталогу автоклієнта (властивість ibank.root)");
        }
        rootPath = rootDir.toPath();
        Path emulatorConfigPath = rootPath.resolve("conf/emulator.xml");
        emulatorConfig = parseXmlConfig(emulatorConfigPath, "emulator.xsd", Emulator.class);

        // Taken as written, not resolved against rootPath, so a relative value depends on the
        // working directory.
        Path clientRoot = Paths.get(emulatorConfig.getBank().getClientRoot().getPath());
        if (!Files.exists(clientRoot)) {
            throw new NoSuchFileException(clientRoot.toString());
        }
        // A failure here is only printed to stderr; construction continues and the next line still
        // queries the library.
        try {
            com.bifit.security.file.e.a();
            com.bifit.security.a.d.a("std");
        } catch (Exception e) {
            System.err.println("Криптобібліотека не знайдена: std");
        }
        System.out.println("Use crypto: " + com.bifit.security.a.d.a().b());
    }

    private String readManifestVersion(URL manifestUrl, Class<?> pClass) {
        try (BufferedInputStream inputStream = new BufferedInputStream(manifestUrl.openStream())) {
            Manifest man = new Manifest(inputStream);
            // Only the named "Versions" section is read, not the main attributes; a missing
            // section, a missing attribute or an I/O error all give null.
            Attributes attributes = man.getAttributes("Versions");
            if (attributes != null) {
                return attributes.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
            }
        } catch (IOException e) {
            log.error("Неможливо отримати версію jar-файлу за классом {}: ", pClass, e);
        }
        return null;
    }

    private static Client readClientConfig(Path clientConfigPath) throws IOException {
        return parseXmlConfig(clientConfigPath, "client.xsd", Client.class);
    }

    /**
     * Builds a JAXB context per call and loads the schema from the classpath at
     * config/<schemaName> beside this class, so schema-invalid XML fails to unmarshal. JAXB and
     * SAX failures become IllegalArgumentException with the deepest message, while IOException,
     * including NoSuchFileException, propagates unchanged.
     */
    private static <T> T parseXmlConfig(Path path, String schemaName, Class<T> clazz) throws IOException {
        // The parser reads the bytes, so the file's own encoding declaration applies.
        try (InputStream input = new BufferedInputStream(Files.newInputStream(path))) {
            JAXBContext jc = JAXBContext.newInstance(clazz);
            Unmarshaller unmarshaller = jc.createUnmarshaller();
            SchemaFactory sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
            Schema schema = sf.newSchema(ClientEmulator.class.getResource("config/" + schemaName));
            unmarshaller.setSchema(schema);
            // Unchecked cast; it holds only when the document's root element maps to clazz.
            return (T) unmarshaller.unmarshal(input);
        } catch (JAXBException | SAXException e) {
            throw new IllegalArgumentException(String.format("Помилка розбору файла \"%s\": %s", path, rootMessage(e)), e);
        }
    }

    /**
     * The order matters: keys are loaded and their sessions opened before the repository manager
     * gets the sender, and the script runs last with everything bound.
     */
    private void processClientDirectory(Path clientDirectory, ValidatorFactoryRegistry validatorFactoryRegistry) {
        log.info("Обробка клієнтської директорії: {}", clientDirectory);
        System.out.println("Обробка клієнтської директорії: " + clientDirectory);
        System.out.printf("Виконання скриптів для %s... %n", clientDirectory.getFileName());
        Path srcPath = rootPath.resolve("src");
        // Closing the client when the try ends finishes this directory's session before the next
        // directory starts.
        try (ApiClient requestSender = new ApiClient(emulatorConfig.getBank().getTransport())) {
            requestSender.setAppVersion(manifestVersion);
            Path clientConfigPath = clientDirectory.resolve("KEYS/client.xml");
            Client clientConfig = readClientConfig(clientConfigPath);
            validateImportConfig(clientConfig, validatorFactoryRegistry);
            List<com.bifit.security.j> keyPairs = loadSigningKeys(requestSender, clientConfig, clientDirectory);
            // loadKeyPairs leaves the sender holding the last key it tried, so this resets it to
            // the first; the list is never empty because loadKeyPairs rejects an empty
            // configuration.
            requestSender.setKey(keyPairs.get(0));
            // Each client directory gets a manager of its own: its lookups keep the sender they
            // were made with, and this sender's session ends with the directory.
            repositoryManager = new RepositoryManagerImpl();
            repositoryManager.setRequestSender(requestSender);
            Interpreter interpreter = new Interpreter();
            DocumentSigner documentSigner = new DocumentSigner(keyPairs, requestSender);
            bindClientVariables(interpreter, clientConfig, clientDirectory, documentSigner, validatorFactoryRegistry);
            bindExportVariables(interpreter, clientDirectory);
            bindServiceVariables(interpreter, srcPath, requestSender);
            // The same src path is bound as BSH_DIR, so scripts can source siblings relative to
            // it.
            interpreter.source(srcPath.resolve(scriptName).toString());
        } catch (ClientException ex) {
            // client errors are not reported here
        } catch (CryptoException | IllegalArgumentException | IllegalStateException e) {
            // Only the message is logged for these, without a stack trace; catching here keeps one
            // directory's failure from stopping main's loop over the others.
            logErrorMessage(e.getLocalizedMessage());
        } catch (TargetError e) {
            // TargetError wraps an exception thrown by script code, so its target is logged to
            // show the script's own error.
            logThrowableError(e.getTarget());
        } catch (EvalError | IOException e) {
            logThrowableError(e);
        } finally {
            // Runs even when a ClientException was swallowed above.
            repositoryManager.clearCache();
        }
    }

    /**
     * Only the document-type sections of the client's import config are checked; a null import
     * config or a null section is skipped. The hryvnia payment section uses the Default group, the
     * currency sections ExtendedDefaultGroup, and the first violation throws an
     * IllegalArgumentException that processClientDirectory logs.
     */
    private void validateImportConfig(Client clientConfig, ValidatorFactoryRegistry validatorFactoryRegistry) {
        ValidatorFactory factory = getValidatorFactory(validatorFactoryRegistry);
        Validator validator = factory.getValidator();

        ClientImport importConfig = clientConfig.getImportConfig();

        if (importConfig != null) {
            checkViolations(validator, Default.class, importConfig.getUaPaymentConfig());
            checkViolations(validator, ExtendedDefaultGroup.class,
                    importConfig.getUaCurrencyPaymentConfig(),
                    importConfig.getUaCurrencySaleConfig(),
                    importConfig.getUaCurrencyPurchaseConfig(),
                    importConfig.getUaCurrencyConvertConfig());
        }
    }

    /**
     * Only one violation per call is reported; which one depends on the set's iteration order.
     */
    private static void checkViolations(Validator validator, Class<?> group, DocTypeImport... docTypeImports) {
        for (DocTypeImport docTypeImport : docTypeImports) {
            if (docTypeImport != null) {
                Set<ConstraintViolation<DocTypeImport>> violations = validator.validate(docTypeImport, group);
                Iterator<ConstraintViolation<DocTypeImport>> iterator = violations.iterator();
                if (iterator.hasNext()) {
                    throw new IllegalArgumentException(iterator.next().getMessage());
                }
            }
        }
    }

    /**
     * The first call builds a factory with the bundle-based interpolator and registers it under
     * this class's canonical name; later directories reuse it, and main's try-with-resources
     * closes the registry.
     */
    private static ValidatorFactory getValidatorFactory(ValidatorFactoryRegistry validatorFactoryRegistry) {
        String key = ClientEmulator.class.getCanonicalName();
        ValidatorFactory factory = validatorFactoryRegistry.getValidatorFactory(key);
        if (factory == null) {
            factory = Validation.byDefaultProvider()
                    .configure()
                    .messageInterpolator(new ResourceBundleMessageInterpolator(
                            validationBundleLocator))
                    .buildValidatorFactory();
            validatorFactoryRegistry.registerValidatorFactory(key, factory);
        }
        return factory;
    }

    private void bindClientVariables(Interpreter interpreter, Client clientConfig, Path clientDirectory,
                                     DocumentSigner documentSigner, ValidatorFactoryRegistry validatorFactoryRegistry)
            throws EvalError {
        interpreter.set("appImportConfig", emulatorConfig.getImportConfig());
        interpreter.set("clnImportConfig", clientConfig.getImportConfig());
        interpreter.set("docTypeLocalization", ResourceBundle.getBundle("ua/com/galvofen/autoclient/app/docTypes"));
        // Scripts receive the input directory as a String but the output directory as a Path.
        interpreter.set("defaultInputDir", clientDirectory.resolve("IN").toString());
        interpreter.set("documentSigner", documentSigner);
        interpreter.set("validatorFactoryRegistry", validatorFactoryRegistry);
    }

    private void bindExportVariables(Interpreter interpreter, Path clientDirectory) throws EvalError {
        interpreter.set("exportConfig", emulatorConfig.getExport());
        interpreter.set("outputDir", clientDirectory.resolve("OUT"));
    }

    private void bindServiceVariables(Interpreter interpreter, Path scriptsPath, ApiClient requestSender)
            throws EvalError {
        interpreter.set("BSH_DIR", scriptsPath);
        // Must run after processClientDirectory replaced the manager, so the script sees the
        // manager bound to this directory's sender.
        interpreter.set("repositoryManager", repositoryManager);
        interpreter.set("requestSender", requestSender);
        interpreter.set("logger", LoggerFactory.getLogger(ClientEmulator.class));
    }

    private List<com.bifit.security.j> loadSigningKeys(RequestSender requestSender, Client clientConfig,
                                                       Path clientDirectory) throws IOException {
        return loadKeyPairs(requestSender, clientConfig.getKeyConfigurations(), clientDirectory.resolve("KEYS"));
    }

    private List<com.bifit.security.j> loadKeyPairs(RequestSender requestSender,
                                                    List<KeyConfiguration> keyConfigurations, Path keysDirectory)
            throws IOException {
        // Rejecting an empty list here guarantees the get(0) in processClientDirectory.
        if (keyConfigurations.isEmpty()) {
            throw new IllegalStateException("У client.xml не вказано жодного ключа");
        }
        List<com.bifit.security.j> keyPairs = new ArrayList<>();
        for (KeyConfiguration keyConfig : keyConfigurations) {
            // Reset for each key, so the first attempt uses the configured password when one is
            // set, and every retry prompts.
            boolean repeat = false;
            // Relative file names resolve inside KEYS; an absolute name replaces the directory
            // entirely, as Path.resolve does.
            Path filePath = keysDirectory.resolve(keyConfig.getFile());
            if (!Files.exists(filePath)) {
                throw new IllegalArgumentException(String.format("Файл %s не знайдено", filePath));
            }
            String fileName = filePath.toAbsolutePath().toString();
            log.info("Автентифікація ключем \"{}\" зі сховища {}", keyConfig.getClientKeyAlias(), fileName);
            com.bifit.security.file.b fileResolver = com.bifit.security.file.e.a(fileName, null);
            do {
                try {
                    char[] password = requestKeyPassword(keyConfig.getClientKeyPassword(),
                            repeat, keyConfig.getClientKeyAlias(), fileName);
                    com.bifit.security.j keyPair = fileResolver.a(keyConfig.getClientKeyAlias(), password);
                    requestSender.setKey(keyPair);
                    // Opening a session with the key just set is what checks it; a ClientException
                    // from loading the key or from the session leads to the retry prompt.
                    requestSender.getSession();
                    repeat = false;
                    keyPairs.add(keyPair);
                } catch (ClientException e) {
                    log.error(e.getLocalizedMessage());
                    System.out.println(e.getLocalizedMessage());
                    System.out.print("Повторити спробу введення пароля (y/n)? ");
                    // Only an exact "y" retries; anything else, such as "Y" or an empty line,
                    // rethrows, and processClientDirectory swallows ClientException silently, so
                    // the directory is skipped after the message printed here.
                    repeat = "y".equals(new BufferedReader(new InputStreamReader(System.in)).readLine());
                    if (!repeat) {
                        throw e;
                    }
                }
            } while (repeat);
        }
        return keyPairs;
    }

    /**
     * Prompts through a JLine terminal with '*' echo when retrying or when no password is
     * configured; otherwise it uses the configured password and prints asterisks of the same
     * length, so "secret" shows as "******". An IOException becomes a RuntimeException that
     * processClientDirectory does not catch, so it ends the run in main.
     */
    private static char[] requestKeyPassword(String keyPassword, boolean repeat, String keyAlias, String fileName) {
        char[] password;
        if (repeat || isNullOrEmpty(keyPassword)) {
            try (Terminal terminal = TerminalBuilder.terminal()) {
                String prompt = String.format("Введіть пароль для ключа \"%s\" зі сховища %s: ", keyAlias, fileName);
                LineReader reader = LineReaderBuilder.builder().terminal(terminal).build();
                password = reader.readLine(prompt, '*').toCharArray();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            password = keyPassword.toCharArray();
            System.out.printf("Пароль для ключа \"%s\" зі сховища %s:  ", keyAlias, fileName);
            char[] maskedPassword = new char[password.length];
            Arrays.fill(maskedPassword, '*');
            System.out.println(new String(maskedPassword));
        }
        return password;
    }

    private void logThrowableError(Throwable e) {
        // Lower-casing the first letter lets the message read as a continuation of the fixed
        // prefix; unlike logErrorMessage, the throwable is passed so the log keeps its stack
        // trace.
        String message = decapitalize(e.getLocalizedMessage());
        log.error("В результаті роботи скрипта виникла наступна помилка: {}", message, e);
        System.out.println("В результаті роботи скрипта виникла наступна помилка: " + message);
    }

    private void logErrorMessage(String message) {
        message = decapitalize(message);
        log.error("В результаті роботи скрипта виникла наступна помилка: {}", message);
        System.out.println("В результаті роботи скрипта виникла наступна помилка: " + message);
    }

    /**
     * "File missing" becomes "file missing"; null or empty input is returned unchanged.
     */
    private static String decapitalize(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        return str.substring(0, 1).toLowerCase() + str.substring(1);
    }

    private static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static void main(String... args) {
        Logger logger = LoggerFactory.getLogger(ClientEmulator.class);
        try {
            try {
                // Arguments are the script name and an optional client name; the root directory
                // comes from the ibank.root system property.
                ClientEmulator emulator = new ClientEmulator(System.getProperty("ibank.root"), args);
                Import importConfig = emulator.emulatorConfig.getImportConfig();
                emulator.log.info("Значення властивості confirm_sign: {}", importConfig.isConfirmSign());
                emulator.log.info("Значення властивості enable_sign: {}", importConfig.isEnableSign());
                Export exportConfig = emulator.emulatorConfig.getExport();
                emulator.log.info("Значення властивості package_size: {}", exportConfig.getPackageSize());
                try (ValidatorFactoryRegistry validatorFactoryRegistry = new ValidatorFactoryRegistry()) {
                    if (isNullOrEmpty(emulator.clientName)) {
                        Path clientRoot = Paths.get(emulator.emulatorConfig.getBank().getClientRoot().getPath());
                        // Plain files are ignored and subdirectories are processed in the order
                        // listFiles returns them.
                        for (File file : clientRoot.toFile().listFiles()) {
                            if (file.isDirectory()) {
                                emulator.processClientDirectory(file.toPath(), validatorFactoryRegistry);
                            }
                        }
                    } else {
                        // A named client is resolved from the configured client root and the
                        // autoclient root instead of scanning every directory.
                        ClientDirectoryResolver directoryResolver = new ClientDirectoryResolver(
                                emulator.emulatorConfig.getBank().getClientRoot(), emulator.rootPath);
                        emulator.processClientDirectory(directoryResolver.resolve(emulator.clientName), validatorFactoryRegistry);
                    }
                }
            } catch (NoSuchFileException e) {
                // A missing file from the constructor becomes a readable message, which the outer
                // catch then prints and logs.
                throw new IllegalArgumentException(String.format("Файл або каталог \"%s\" не знайдено", e.getFile()));
            }
        } catch (Throwable e) {
            // Any failure, including constructor errors and exceptions escaping
            // processClientDirectory, ends here; the finally block always reports completion.
            System.out.printf("Помилка під час роботи автоматичного клієнта:%n   %s%n", e.getMessage());
            logger.error("Помилка під час роботи автоматичного клієнта: ", e);
            e.printStackTrace();
        } finally {
            System.out.println("Завершення роботи автоматичного клієнта");
            logger.info("Завершення роботи автоматичного клієнта");
        }
    }

    /**
     * Walks the cause chain while the message is null; a JAXBException with no message wrapping a
     * SAX error with one yields the SAX message, and the deepest cause's message is returned even
     * if it is null.
     */
    private static String rootMessage(Throwable e) {
        // шукаємо перший еррормессадж даючи пріоритет власним
        while (e.getLocalizedMessage() == null && e.getCause() != null) {
            e = e.getCause();
        }
        return e.getLocalizedMessage();
    }
}
