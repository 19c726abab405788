package ua.com.galvofen.autoclient.app;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import lombok.SneakyThrows;
import ua.com.galvofen.autoclient.app.config.ClientRoot;

/**
 * Хелпер для сопоставления имени клиента и имени его каталога в рабочем каталоге.
 * <p>
 * Если параметр {@link ClientRoot#isMapping()} имеет значение {@code true}, то считается, что приложение работает в 
 * режиме мэппинга, то есть имя клиента не совпадает с именем папки. В этом случае осуществляется проверка в файле
 * {@code <BASE_DIR>/conf/mapping.txt}. 
 */
public final class ClientDirectoryResolver {
    private final Path root;
    private final boolean mapping;
    private final Path baseDir;

    public ClientDirectoryResolver(ClientRoot clientRoot, Path baseDir) {
        root = Paths.get(clientRoot.getPath());
        mapping = clientRoot.isMapping();
        this.baseDir = baseDir;
    }

    /**
     * Получить каталог клиента.
     *
     * @param clientName имя клиента, для которого пытаемся получить папку
     * @return каталог клиента
     * @throws IOException        ошибка работы с файлами
     * @throws NotFoundException  не удалось найти клиентскую папку, ключевой смысл исключения в удобочитаемом сообщении 
     *                            о причине ошибки
     */
    public final Path resolve(String clientName) {
        // In mapping mode the client name is first translated through mapping.txt. Otherwise the
        // name itself is used as the directory name.
        String directory = mapping ? lookupMapping(clientName) : clientName;

        return findDirectory(directory);
    }

    /**
     * Найти папку с указанным именем.
     *
     * @param dirName имя папки
     * @return папка с заданным именем
     * @throws NotFoundException  папка не найдена
     * @throws IOException        ошибка работы с файлами
     */
    @SneakyThrows
    private Path findDirectory(String dirName) {
        // Only direct children of the root are checked, and the name match ignores case. If
        // several names differ only in case, the first one listed wins, and listing order is not
        // fixed.
        try (var stream = Files.list(root)) {
            return stream
                    .filter(p -> Files.isDirectory(p) && p.getFileName().toString().equalsIgnoreCase(dirName))
                    .findFirst().orElseThrow(() -> new NotFoundException(String.format(
                            "Заданий каталог клієнта \"%s\" не знайдений у робочому каталозі %s", dirName, root
                    )));
        }
    }

    /**
     * Получить папку из файла мэппинга.
     * <p>
     * <strong>Формат файла мэппинга такой:</strong>
     * <code>
     *     Имя клиента=Имя папки
     * </code>
     * На каждую строку - один клиент.
     *
     * @param name имя клиента
     * @return  имя папки
     * @throws IOException        ошибка работы с файлами
     * @throws NotFoundException  не удалось найти папку в мэппинговом файле
     */
    @SneakyThrows
    private String lookupMapping(String name) {
        try (var reader = new BufferedReader(new InputStreamReader(
                new BufferedInputStream(Files.newInputStream(baseDir.resolve("conf").resolve("mapping.txt").toFile().toPath()))
        ))) {
            // The key is compared exactly, case included, with no trimming. The first line with a
            // matching key wins, and lines without '=' are skipped.
            for (String line; (line = reader.readLine()) != null; ) {
                int pos = line.indexOf('=');
                if (pos != -1 && line.substring(0, pos).equals(name)) {
                    // Everything after the first '=' is the folder name, so "name=dir=x" maps to
                    // "dir=x".
                    return line.substring(pos + 1);
                }
            }

            // Thrown when no line matches. A missing file instead surfaces as an IOException
            // through SneakyThrows.
            throw new NotFoundException(
                    String.format("Задане ім'я \"%s\" не знайдене у файлі меппінгу", name));
        }
    }
}
