/*
 * CDI producer that opens a new JDBC connection from the injected DatabaseConfiguration's URL,
 * user name and password whenever a Connection is injected.
 */
package li.rudin.jooq.cdi;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.enterprise.inject.Produces;

public class ConnectionProducer {

    @Produces
    public Connection produce(final DatabaseConfiguration config) throws SQLException {
        return DriverManager.getConnection(config.getDatabaseUrl(), config.getUserName(), config.getPassword());
    }

}
