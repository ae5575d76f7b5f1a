/*
 * Writes antivirus test files into given storage directories. getEICARNames picks five distinct
 * bait file names at random. createEICARs writes the plain test string under each of those names
 * in every directory. createEICARZip decodes an archive and writes it as eicar.zip into every
 * directory. Both writers skip null directory entries and report any exception by returning false,
 * and the class keeps no mutable state, so its methods can be called in any order.
 */
package dorsatia.underdog1987.com.testav;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Random;

public class EICARTester {
    /**
     * Written verbatim as the whole content of every text file that createEICARs produces.
     */
    private static final String txEicar = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";
    /**
     * Base64 text that createEICARZip decodes with Base64.DEFAULT and writes byte for byte as
     * eicar.zip.
     */
    private static final String zipEicar = "UEsDBAoAAAAAAJps6EjbK9AdRQAAAEUAAAAJABwAZWljYXIuY29tVVQJAAPD8n9XAPN/V3V4CwABBOgDAAA" +
            "E6AMAAFg1TyFQJUBBUFs0XFBaWDU0KFBeKTdDQyk3fSRFSUNBUi1TVEFOREFSRC1BTlRJVklSVVMtVEVTVC1GSUx" +
            "FISRIK0gqClBLAQIeAwoAAAAAAJps6EjbK9AdRQAAAEUAAAAJABgAAAAAAAEAAAC0gQAAAABlaWNhci5jb21VVAU" +
            "AA8Pyf1d1eAsAAQToAwAABOgDAABQSwUGAAAAAAEAAQBPAAAAiAAAAAAA";


    //Nombres de archivo con aspecto sospechoso para los archivos de prueba
    public static ArrayList<String> getEICARNames()
    {
        // Pool of candidate names; it must hold at least five distinct entries or the selection
        // loop below can never finish.
        ArrayList<String> arNames = new ArrayList<String>();
        ArrayList<String> ret = new ArrayList<String>();
        Random r = new Random();
        arNames.add("android_update.apk");
        arNames.add("myphoto.jpg");
        arNames.add("exploit.apk");
        arNames.add("cmd.com");
        arNames.add("command.com");
        arNames.add("control.apk");
        arNames.add("music.mp3.com");
        arNames.add("videos.apk");
        arNames.add("folder.apk");
        arNames.add("en_la_playe.com");
        arNames.add("lista_passwords.txt");
        arNames.add("3301.com");
        arNames.add("navbar.js");
        arNames.add("how_root_your_android_FULL_INSTRUCTIONS.txt");
        arNames.add("how_root_your_android_FULL_INSTRUCTIONS.docx");
        arNames.add("how_root_your_android_FULL_INSTRUCTIONS.apk");
        arNames.add("mis datos bancarios.txt");
        arNames.add("mi contraseña de Facebook.txt");
        arNames.add("como rootear tu celular.txt");
        arNames.add("how_install_Android_on_Windows_Phones.txt");
        arNames.add("hackear facebook.apk");
        arNames.add("com.microsoft.office.apk");
        arNames.add("org.eicar.test.apk");
        arNames.add("eicar32.exe");
        arNames.add("eicar.js");
        arNames.add("thumbs.db");
        arNames.add("debug.andoid");
        arNames.add("eicar32.com");
        arNames.add("hackear_whatssap.docx");
        arNames.add("hackear_wifi.docx");

        //Vas cogiendo los valores aleatorios de forma que no se repiten hasta que tienes 5 nombres.
        while (ret.size() <= 4)
        {
            // Draws with replacement, so a name can come up again; the contains check discards
            // repeats, and the loop stops once ret reaches size 5, which fails the <= 4 test.
            int indice = r.nextInt(arNames.size());
            String temp = arNames.get(indice);
            if(!ret.contains(temp))
            {
                ret.add(temp);
            }
        }

        return ret;
    }

    //Vas a crear N archivos de texto con un EICAR en cada ruta seguida de un bucle
    public static boolean createEICARs(File [] rutasSD, ArrayList<String> nombres)
    {
        try
        {
            for(File curRuta : rutasSD)
            {
                if(curRuta == null) continue;
                // Every name becomes one file per directory, so five names and two directories
                // give ten files.
                for(int n = 0; n < nombres.size(); n++)
                {
                    File eikr = new File(curRuta.getAbsolutePath(), nombres.get(n));
                    // FileOutputStream without append truncates any existing file of that name,
                    // and try-with-resources closes the writer, flushing the string, before the
                    // next file starts.
                    try (OutputStreamWriter fout= new OutputStreamWriter(new FileOutputStream(eikr))) {
                        fout.write(txEicar);
                    }
                }

            }
        }
        catch (Exception e)
        {
            // One failure abandons every remaining write, and files already created stay on disk.
            return false;
        }

        return true;
    }

    //Vas a crear un eicar.zip en cada ruta con el contenido de zipEicar
    public static boolean createEICARZip(File [] rutasSD)
    {
        try
        {
            for(File curRuta : rutasSD)
            {
                if(curRuta == null) continue;
                // Decoded afresh for each directory, giving the same bytes every time.
                byte[] data = Base64.decode(zipEicar, Base64.DEFAULT);
                String tempRuta;
                //Hay que asegurarse de que la ruta termina en "/"
                if(curRuta.toString().endsWith("/"))
                {
                    tempRuta = curRuta.toString();
                }
                else
                {
                    // Without the separator, a directory like /sdcard/x would yield
                    // /sdcard/xeicar.zip beside it instead of /sdcard/x/eicar.zip inside it.
                    tempRuta = curRuta.toString()+"/";
                }
                try (OutputStream stream = new FileOutputStream(tempRuta+"eicar.zip")) {
                    // Lo escribimos al archivo
                    stream.write(data);
                }
            }
        }
        catch (Exception e)
        {
            // As in createEICARs, the first failing directory ends the loop and later directories
            // get no archive.
            return false;
        }

        return true;
    }
}
