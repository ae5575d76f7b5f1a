/*
 * Checks EICARTester's static helpers against real temporary folders. getEICARNames supplies the
 * names, createEICARs writes one file per name into each folder, and createEICARZip writes
 * eicar.zip holding the single entry eicar.com. A null folder entry must be passed over while the
 * call still returns true, and a folder that does not exist makes the zip write return false.
 */
package dorsatia.underdog1987.com.testav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EICARTesterTest {
    /**
     * Expected content of each written file. The doubled backslash is a Java escape, so the string
     * holds one backslash.
     */
    static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Decodes as US-ASCII so the bytes compare exactly with EICAR; TestActivityTest reuses this.
     */
    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "US-ASCII");
    }

    @Test
    public void namesAreFiveDistinct() {
        ArrayList<String> names = EICARTester.getEICARNames();
        assertEquals(5, names.size());
        // A HashSet drops duplicates, so a size of 5 proves the five names are distinct.
        assertEquals(5, new HashSet<>(names).size());
    }

    @Test
    public void eicarsInEveryFolderSkippingMissingVolume() throws Exception {
        // The null in the middle must be passed over: the call still returns true and fills both
        // real folders.
        File[] folders = {tmp.newFolder(), null, tmp.newFolder()};
        ArrayList<String> names = EICARTester.getEICARNames();
        assertTrue(EICARTester.createEICARs(folders, names));
        for (String name : names) {
            assertEquals(EICAR, read(new File(folders[0], name)));
            assertEquals(EICAR, read(new File(folders[2], name)));
        }
    }

    @Test
    public void zipInEveryFolderAndFalseWhenWriteFails() throws Exception {
        File[] folders = {tmp.newFolder(), null, tmp.newFolder()};
        assertTrue(EICARTester.createEICARZip(folders));
        for (File folder : new File[]{folders[0], folders[2]}) {
            try (ZipFile zip = new ZipFile(new File(folder, "eicar.zip"))) {
                assertEquals(1, zip.size());
                byte[] data = zip.getInputStream(zip.getEntry("eicar.com")).readAllBytes();
                // The zipped entry ends with a newline, unlike the loose files checked in the
                // other test.
                assertEquals(EICAR + "\n", new String(data, "US-ASCII"));
            }
        }
        // This folder was never created, so the write cannot succeed and false is expected.
        assertFalse(EICARTester.createEICARZip(new File[]{new File(tmp.getRoot(), "missing")}));
    }
}
