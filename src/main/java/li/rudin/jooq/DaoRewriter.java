/*
 * Rewrites every file directly inside one directory in place, so the first line-leading public
 * class is marked application scoped and its Configuration constructor is marked for injection.
 */
package li.rudin.jooq;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DaoRewriter {

    private final String directory;

    public DaoRewriter(final String directory) {
        this.directory = directory;
    }

    public void run() throws IOException {
        File[] files = new File(this.directory).listFiles();
        // listFiles gives null for a missing or non-directory path, and then nothing is rewritten.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // $0 keeps the whole match, so "\n    public TDao(Configuration configuration)" gets
            // "\n    @javax.inject.Inject" above it, indented by the captured spaces.
            String source = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    .replaceFirst("\npublic class ", "\n@javax.enterprise.context.ApplicationScoped$0")
                    .replaceFirst("\n( +)public \\w+\\(Configuration configuration\\)", "\n$1@javax.inject.Inject$0");
            Files.write(file.toPath(), source.getBytes(StandardCharsets.UTF_8));
        }
    }

}
