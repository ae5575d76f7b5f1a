/*
 * Runs the whole test as soon as the screen is created. It locks portrait orientation and shows
 * the toolbar and a banner ad. It then writes the bait text files and the zip archive into each
 * app-specific external storage directory and reports the result with toasts.
 */
package dorsatia.underdog1987.com.testav;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With orientation fixed, turning the device does not recreate the activity, so the file
        // writes below are not repeated on each turn.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);



        setContentView(R.layout.activity_test);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Cleared by either writer failing, so the success toast shows only when both succeed.
        boolean allOk = true;
        //Pillas el anuncio y lo cargas
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);

        //Sacas un array con los nombrecitos
        ArrayList<String> losNombres = EICARTester.getEICARNames();

        //Funciones para crear archivos
        if(!EICARTester.createEICARs(this.getRutasSD(), losNombres))
        {
            allOk = false;
            Toast.makeText(this, R.string.toast_pruebas_failed, Toast.LENGTH_LONG).show();
        }
        // Runs even when the text files failed, so two failures show two identical failure toasts.
        if(!EICARTester.createEICARZip(this.getRutasSD()))
        {
            allOk = false;
            Toast.makeText(this, R.string.toast_pruebas_failed, Toast.LENGTH_LONG).show();
        }
        if(allOk)
            Toast.makeText(this, R.string.toast_pruebas_ok, Toast.LENGTH_LONG).show();
    }

    //Rutas de almacenamiento externo propias de la app
    private File[] getRutasSD()
    {
        // Holds one entry per storage volume, and an entry is null when that volume is
        // unavailable, which is why both writers skip nulls; each call returns a fresh array.
        return getExternalFilesDirs(null);
    }

}
