/*
 * Downloads files from a local stub server into a temporary folder. It checks that a success
 * writes the exact resource bytes under the sanitized URL name. A missing file and a download
 * whose supplier answers true both fail without leaving any file.
 */
package app.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubserver.EcdcServer;

public class FileDownloaderTest {

    /**
     * One server is shared by every test of the class; it is started before them and stopped after
     * them.
     */
    private static EcdcServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws IOException {
        server = new EcdcServer(0).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aDownloadIsStoredUnderItsSanitizedNameAndAFailedOneLeavesNothing() throws IOException {
        OkHttpClient client = new OkHttpClient();
        String url = server.baseUrl() + "files/day-1.png";
        File dir = new File(folder.getRoot(), "page-101");

        // The page-101 folder does not exist yet, and the listing at the end shows that the
        // download created it.
        assertTrue(new FileDownloader(() -> false).download(client, new DownloadRequest(101, url, dir.getPath())).isSuccessful());
        byte[] expected;
        try (InputStream in = EcdcServer.class.getResourceAsStream("/server-data/files/day-1.png")) {
            expected = in.readAllBytes();
        }
        assertArrayEquals(expected, Files.readAllBytes(new File(dir, app.util2.FileUtils.sanitizeFileName(url)).toPath()));

        // A file the server does not have fails.
        assertFalse(new FileDownloader(() -> false).download(client, new DownloadRequest(101, server.baseUrl() + "files/none.png", dir.getPath())).isSuccessful());
        // The existing day-2.png fails as well once the supplier answers true.
        assertFalse(new FileDownloader(() -> true).download(client, new DownloadRequest(101, server.baseUrl() + "files/day-2.png", dir.getPath())).isSuccessful());
        // Only the first download's file exists, so neither failure left a partial file behind.
        assertArrayEquals(new String[]{app.util2.FileUtils.sanitizeFileName(url)}, dir.list());
    }
}
