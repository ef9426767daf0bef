/*
 * Runs the generator inside a Weld container, with this class as the DatabaseConfiguration bean
 * pointing at an in-memory H2 database. It then checks the generated DAO for the scope and
 * injection annotations and runs the rewriter on an absent directory.
 */
package li.rudin.jooq;

import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import li.rudin.jooq.cdi.DatabaseConfiguration;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.jooq.util.h2.H2Database;
import org.junit.Test;

public class JooqGeneratorTest implements DatabaseConfiguration {

    @Test
    public void generatesAndRewritesDaos() throws Exception {
        String dir = Files.createTempDirectory("gen").toString();
        try (WeldContainer weld = new Weld().addBeanClass(JooqGeneratorTest.class).initialize()) {
            weld.select(JooqGenerator.class).get().generate(dir, "a.b", H2Database.class);
        }
        // The expected path follows from package a.b, which gives directories a/b, and table T,
        // which gives TDao.
        String dao = new String(Files.readAllBytes(Paths.get(dir, "a/b/tables/daos/TDao.java")), StandardCharsets.UTF_8);
        assertTrue(dao.contains("@javax.enterprise.context.ApplicationScoped\npublic class TDao"));
        assertTrue(dao.contains("    @javax.inject.Inject\n    public TDao(Configuration configuration) {"));
        // This call must return without throwing, because listFiles yields null for a missing
        // directory.
        new DaoRewriter(dir + "/missing").run();
    }

    public String getDriverClass() {
        return "org.h2.Driver";
    }

    public String getDatabaseUrl() {
        // INIT creates table T on connect, which gives the generator exactly one table to build a
        // DAO for.
        return "jdbc:h2:mem:;INIT=CREATE TABLE T(ID INT PRIMARY KEY)";
    }

    public String getUserName() {
        return "sa";
    }

    public String getPassword() {
        return "";
    }

}
