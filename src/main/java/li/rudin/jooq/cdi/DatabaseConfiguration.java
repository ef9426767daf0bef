/*
 * Connection settings that a bean supplies; ConnectionProducer reads the URL, user name and
 * password.
 */
package li.rudin.jooq.cdi;

public interface DatabaseConfiguration {

    String getDriverClass();

    String getDatabaseUrl();

    String getUserName();

    String getPassword();

}
