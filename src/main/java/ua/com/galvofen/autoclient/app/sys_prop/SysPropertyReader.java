package ua.com.galvofen.autoclient.app.sys_prop;

/**
 * Read-only lookup of named properties. Each call supplies its own default, so a missing property
 * is never reported as an error.
 */
public interface SysPropertyReader {
    /**
     * Получить логическое значение свойства.
     * @param name название свойства.
     * @param defaultValue значение по умолчанию, которое метод вернёт, если соответствующее свойство отсутствует.
     * @return значение свойства, если оно есть, или значение по умолчанию, если его нет.
     */
    boolean getBooleanProperty(final String name, final boolean defaultValue);

    /**
     * Получить значение свойства.
     * @param name название свойства.
     * @param defaultValue значение по умолчанию, которое метод вернёт, если соответствующее свойство отсутствует.
     * @return значение свойства, если оно есть, или значение по умолчанию, если его нет.
     */
    String getProperty(final String name, final String defaultValue);
}
