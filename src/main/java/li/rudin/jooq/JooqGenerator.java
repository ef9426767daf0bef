/*
 * Builds a jOOQ code-generation configuration from the injected database settings, runs the
 * generator, then hands the generated DAO directory to a DaoRewriter. The Jdbc, Database, Target
 * and Generate parts are each attached to one Configuration before GenerationTool.main runs, and
 * the rewriter runs only if generation returns without throwing.
 */
package li.rudin.jooq;

import java.sql.Connection;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import li.rudin.jooq.cdi.DatabaseConfiguration;

import org.jooq.util.AbstractDatabase;
import org.jooq.util.GenerationTool;
import org.jooq.util.jaxb.Configuration;
import org.jooq.util.jaxb.Database;
import org.jooq.util.jaxb.Generate;
import org.jooq.util.jaxb.Generator;
import org.jooq.util.jaxb.Jdbc;
import org.jooq.util.jaxb.Target;

@ApplicationScoped
public class JooqGenerator {

    @Inject
    DatabaseConfiguration config;

    @Inject
    Connection connection;

    /**
     * The class name of adb is passed to jOOQ as the database implementation that reads the
     * schema.
     */
    public void generate(final String targetDir, final String packagePrefix,
            final Class<? extends AbstractDatabase> adb) throws Exception {

        Configuration cfg = new Configuration();

        Jdbc jdbc = new Jdbc();
        jdbc.setDriver(this.config.getDriverClass());
        jdbc.setPassword(this.config.getPassword());
        jdbc.setUser(this.config.getUserName());
        jdbc.setUrl(this.config.getDatabaseUrl());
        cfg.setJdbc(jdbc);

        Generator generator = new Generator();
        cfg.setGenerator(generator);

        Database database = new Database();
        database.setName(adb.getName());
        // ".*" includes every object in the PUBLIC input schema.
        database.setIncludes(".*");
        database.setInputSchema("PUBLIC");
        generator.setDatabase(database);

        Target target = new Target();
        generator.setTarget(target);
        target.setDirectory(targetDir);
        // Dots in the prefix later become path separators, so "gen" and "com.x" give the DAO
        // directory "gen/com/x/tables/daos".
        target.setPackageName(packagePrefix);

        Generate generate = new Generate();
        generator.setGenerate(generate);
        // DAO generation must stay on, because the rewriter is pointed at the tables/daos folder.
        generate.setDaos(true);
        generate.setInterfaces(true);
        generate.setFluentSetters(true);

        GenerationTool.main(cfg);

        // Post-process the generated DAO sources
        DaoRewriter rewriter = new DaoRewriter(target.getDirectory() + "/" + target.getPackageName().replace(".", "/") + "/tables/daos");
        rewriter.run();

    }


}
