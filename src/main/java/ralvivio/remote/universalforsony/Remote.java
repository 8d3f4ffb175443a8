/*
 * Presents a TV remote screen that sends infrared codes through the phone's consumer IR emitter,
 * and shows a Facebook Audience Network native ad. onCreate wires everything together: it starts
 * an ad load whose success callback calls inflateAd, looks up the IR service, and gives most
 * buttons an IR_CKLICK listener holding an IrCommand that hexsa parses once from a hex string
 * constant. The power and sound buttons have their own listeners, which toggle between two codes
 * and swap icons. The keys label swaps the number pad for the analog panel. Every transmit sits
 * behind an API-level check and a hasIrEmitter check, because irManager is only assigned on KitKat
 * and later.
 */
package ralvivio.remote.universalforsony;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All state lives in instance fields and in the anonymous listeners created in onCreate, so toggle
 * flags reset whenever the activity is recreated.
 */
public class Remote extends AppCompatActivity {

    /**
     * Stays null below KitKat; every use is inside the same SDK_INT check, so it is never
     * dereferenced there.
     */
    private ConsumerIrManager irManager;


    /**
     * Each code is a string of four-digit hex words separated by single spaces and fed to hexsa.
     * The second word sets the carrier frequency and words five onward become durations, so any
     * new code must keep that layout and single-space separation.
     */
    private static final String Volup ="0000 0068 0000 000d 0060 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422";
    private static final String Voldown ="0000 0068 0000 000d 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040b";
    private static final String chup ="0000 0068 0000 000D 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0438";
    private static final String chdown ="0000 0068 0000 000D 0060 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422";
    private static final String menu ="0000 0068 0000 000d 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422";
    private static final String ENTER ="0000 0068 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03E9";

    private static final String Exit ="0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0450";

    private static final String UP ="0000 0068 0000 000d 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03f5";
    private static final String DOWN ="0000 0068 0000 000d 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03de";
    private static final String LEFT ="0000 0068 0000 000d 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040b";
    private static final String RIGHT ="0000 0068 0000 000d 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03f5";
    private static final String FCG ="0000 0068 0000 0010 0060 0017 0017 0017 002F 0017 002F 0017 0017 0017 0017 0017 002F 0017 0017 0017 002F 0017 002F 0017 002F 0017 0017 0017 002F 0017 0017 0017 0017 0017 002F 031C";
    private static final String FCR ="0000 0068 0000 0010 0060 0017 002F 0017 0017 0017 002F 0017 0017 0017 0017 0017 002F 0017 0017 0017 002F 0017 002F 0017 002F 0017 0017 0017 002F 0017 0017 0017 0017 0017 002F 031C";
    private static final String FCB ="0000 0068 0000 0010 0060 0017 0017 0017 0017 0017 002F 0017 0017 0017 0017 0017 002F 0017 0017 0017 002F 0017 002F 0017 002F 0017 0017 0017 002F 0017 0017 0017 0017 0017 002F 0334";
    private static final String FCY ="0000 0068 0000 0010 0060 0017 002F 0017 002F 0017 002F 0017 0017 0017 0017 0017 002F 0017 0017 0017 002F 0017 002F 0017 002F 0017 0017 0017 002F 0017 0017 0017 0017 0017 002F 0304";
    /**
     * Sent by the Db_AV_TV button rather than by a button of its own name.
     */
    private static final String INDEX ="0000 0068 0000 0010 0060 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0338";


    /**
     * The power listener sends on and of alternately, starting with on.
     */
    private static final String of ="0000 0068 0000 000d 0060 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03de";
    private static final String on ="0000 0068 0000 000d 0060 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03f5";
    private static final String DCH_1 ="0000 0068 0000 000d 0061 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0465";
    private static final String DCH_2 ="0000 0068 0000 000d 0061 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0438";
    private static final String DCH_3 ="0000 0068 0000 000d 0061 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0438";
    private static final String DCH_4 ="0000 0068 0000 000d 0061 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422";

    private static final String DCH_5 ="0000 0068 0000 000d 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0438";
    private static final String DCH_6 ="0000 0068 0000 000d 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422";
    private static final String DCH_7 ="0000 0068 0000 000d 0060 0018 0018 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422";
    private static final String DCH_8 ="0000 0068 0000 000d 0060 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040b";
    private static final String DCH_9 ="0000 0068 0000 000d 0060 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0438";
    private static final String DCH_0 ="0000 0068 0000 000d 0060 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422";
    private static final String mute ="0000 0068 0000 000d 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422";
    /**
     * An alias of mute, so both states of the sound toggle transmit the same pattern and only the
     * icon differs.
     */
    private static final String unmute =mute;

    private InterstitialAd interstitialAd;
    /**
     * Assigned by inflateAd to the inflated fbads layout; it stays null until an ad has loaded.
     */
    private LinearLayout adView;
    private NativeAdLayout nativeAdLayout;
    private NativeAd nativeAd;
    private LinearLayout numbers;
    private TextView keys;
    private LinearLayout analog;
    /**
     * False means the number pad is shown, so the first tap on the keys label switches to the
     * analog panel.
     */
    boolean showingAnalog = false ;
    private ImageView power;
    private ImageView sound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote);

        // The SDK is initialized before the NativeAd below is built and loaded.
        AudienceNetworkAds.initialize(this);

        // The placement ID comes from the natif string resource.
        nativeAd = new NativeAd(this, getString(R.string.natif));
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            // On a failed load nothing is inflated, so the ad container keeps whatever the
            // activity layout gives it.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            // This is the only path into inflateAd, so ad views exist only after a successful
            // load.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeAd.loadAd();

        // loadAd is asynchronous, so these lookups and all listener wiring finish before any ad
        // callback can run.
        numbers = (LinearLayout)findViewById(R.id.numbers);
        keys = (TextView) findViewById(R.id.keys);
        analog = (LinearLayout)findViewById(R.id.analog);
        keys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two panels are swapped together, so exactly one of them is visible after
                // each tap, whatever their starting visibility in the layout.
                if(!showingAnalog){
                    numbers.setVisibility(View.GONE);
                    analog.setVisibility(View.VISIBLE);
                    showingAnalog=true;
                }else{
                    numbers.setVisibility(View.VISIBLE);
                    analog.setVisibility(View.GONE);
                    showingAnalog=false;
                }
            }
        });

        // Below KitKat irManager stays null and every IR branch is skipped without a message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.irManager = (ConsumerIrManager) this.getSystemService(Context.CONSUMER_IR_SERVICE);
        }

        // hexsa runs here once per button, so a malformed constant throws a NumberFormatException
        // during onCreate instead of on a tap, and each tap reuses the parsed command.
        findViewById(R.id.Db_vol_dwon).setOnClickListener(new IR_CKLICK(hexsa(Voldown)));
        findViewById(R.id.Db_vol_up).setOnClickListener(new IR_CKLICK(hexsa(Volup)));
        findViewById(R.id.Db_ch_up).setOnClickListener(new IR_CKLICK(hexsa(chup)));
        findViewById(R.id.Db_ch_down).setOnClickListener(new IR_CKLICK(hexsa(chdown)));
        findViewById(R.id.Db_ok).setOnClickListener(new IR_CKLICK(hexsa(ENTER)));
        findViewById(R.id.Db_left).setOnClickListener(new IR_CKLICK(hexsa(LEFT)));
        findViewById(R.id.Db_right).setOnClickListener(new IR_CKLICK(hexsa(RIGHT)));
        findViewById(R.id.Db_up).setOnClickListener(new IR_CKLICK(hexsa(UP)));
        findViewById(R.id.Db_down).setOnClickListener(new IR_CKLICK(hexsa(DOWN)));
        findViewById(R.id.Db_0).setOnClickListener(new IR_CKLICK(hexsa(DCH_0)));
        findViewById(R.id.Db_1).setOnClickListener(new IR_CKLICK(hexsa(DCH_1)));
        findViewById(R.id.Db_2).setOnClickListener(new IR_CKLICK(hexsa(DCH_2)));
        findViewById(R.id.Db_3).setOnClickListener(new IR_CKLICK(hexsa(DCH_3)));
        findViewById(R.id.Db_4).setOnClickListener(new IR_CKLICK(hexsa(DCH_4)));
        findViewById(R.id.Db_5).setOnClickListener(new IR_CKLICK(hexsa(DCH_5)));
        findViewById(R.id.Db_6).setOnClickListener(new IR_CKLICK(hexsa(DCH_6)));
        findViewById(R.id.Db_7).setOnClickListener(new IR_CKLICK(hexsa(DCH_7)));
        findViewById(R.id.Db_8).setOnClickListener(new IR_CKLICK(hexsa(DCH_8)));
        findViewById(R.id.Db_9).setOnClickListener(new IR_CKLICK(hexsa(DCH_9)));
        findViewById(R.id.FC_G).setOnClickListener(new IR_CKLICK(hexsa(FCG)));
        findViewById(R.id.FC_R).setOnClickListener(new IR_CKLICK(hexsa(FCR)));
        findViewById(R.id.FC_B).setOnClickListener(new IR_CKLICK(hexsa(FCB)));
        findViewById(R.id.FC_Y).setOnClickListener(new IR_CKLICK(hexsa(FCY)));
        findViewById(R.id.Db_AV_TV).setOnClickListener(new IR_CKLICK(hexsa(INDEX)));
        findViewById(R.id.Db_exit).setOnClickListener(new IR_CKLICK(hexsa(Exit)));

// Power IR
        power = findViewById(R.id.power);
        sound = findViewById(R.id.a_sn);

        power.setOnClickListener(new View.OnClickListener() {
            // Starts true, so the first tap sends on and shows the power-settings icon. The flag
            // flips after every tap, even when no emitter exists or the API level is too low.
            private boolean powerState = true;
            @Override
            public void onClick(View v) {
                if (powerState) {
                    // Logging only; the command actually sent below is parsed again from the same
                    // constant.
                    Log.d("Remote", "frequency: " + hexsa(on).freq);
                    Log.d("Remote", "pattern: " + Arrays.toString(hexsa(on).pattern));
                    power.setImageDrawable(getResources().getDrawable(R.drawable.ic_power_settings_new_black_24dp));
                    // Below KitKat this block is skipped with no toast, yet the icon and
                    // powerState still change.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        if (irManager.hasIrEmitter()) {
                            irManager.transmit(hexsa(on).freq, hexsa(on).pattern);
                        } else {
                            Toast.makeText(Remote.this, "IR emitter not available in your phone", Toast.LENGTH_LONG).show();
                        }
                    }
                    powerState = false;
                } else {
                    Log.d("Remote", "frequency: " + hexsa(of).freq);
                    Log.d("Remote", "pattern: " + Arrays.toString(hexsa(of).pattern));
                    power.setImageDrawable(getResources().getDrawable(R.drawable.ic_power_24dp));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        if (irManager.hasIrEmitter()) {
                            irManager.transmit(hexsa(of).freq, hexsa(of).pattern);
                        } else {
                            Toast.makeText(Remote.this, "IR emitter not available in your phone", Toast.LENGTH_LONG).show();
                        }
                    }
                    powerState = true;
                }
            }
        });

        // Volume IR
                    sound.setOnClickListener(new View.OnClickListener() {
                                               // This works like the power toggle. It starts true,
                                               // so the first tap sends mute and shows the "volume
                                               // off" icon, and after that it alternates regardless
                                               // of whether transmission happened.
                                               private  boolean soundState = true;
                                               @Override
                                               public void onClick(View v) {
                                                   // Vibrates for 100 ms on every tap, before the
                                                   // API-level check, so feedback happens even when
                                                   // nothing is transmitted.
                                                   Vibrator vib = (Vibrator) Remote.this.getSystemService(Context.VIBRATOR_SERVICE);
                                                   vib.vibrate(100);
                                                   if(soundState)
                                                   {
                                                       Log.d("Remote", "frequency: " + hexsa(mute).freq);
                                                       Log.d("Remote", "pattern: " + Arrays.toString(hexsa(mute).pattern));
                                                       sound.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume_off_black_24dp));
                                                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                                           if (irManager.hasIrEmitter()) {
                                                               irManager.transmit(hexsa(mute).freq, hexsa(mute).pattern);
                                                           } else {
                                                               Toast.makeText(Remote.this, "IR emitter not available in your phone", Toast.LENGTH_LONG).show();
                                                           }
                                                       }
                                                        soundState=false;
                                                   }else{
                                                       Log.d("Remote", "frequency: " + hexsa(unmute).freq);
                                                       Log.d("Remote", "pattern: " + Arrays.toString(hexsa(unmute).pattern));
                                                       sound.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume_up_black_24dp));
                                                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                                           if (irManager.hasIrEmitter()) {
                                                               irManager.transmit(hexsa(unmute).freq, hexsa(unmute).pattern);
                                                           } else {
                                                               Toast.makeText(Remote.this, "IR emitter not available in your phone", Toast.LENGTH_LONG).show();
                                                           }
                                                       }
                                                       soundState=true;
                                                   }
                                               }

                                           });

    }

    /**
     * The native ad is released before the activity tears down, since its listener and registered
     * views hold references into this activity.
     */
    @Override
    protected void onDestroy() {
        nativeAd.destroy();
        super.onDestroy();
    }

    /**
     * Holds one pre-parsed IrCommand per button, so a tap only vibrates, logs and transmits
     * without parsing anything.
     */
    private class IR_CKLICK implements View.OnClickListener {
        private final  IrCommand cmd;
        public  IR_CKLICK(IrCommand cmd) {
            this.cmd = cmd;
        }

        @Override
        public void onClick(View v) {
            // The vibration runs on every tap, including devices where the IR send is skipped.
            Vibrator vib = (Vibrator) Remote.this.getSystemService(Context.VIBRATOR_SERVICE);
            vib.vibrate(100);
            Log.d("Remote", "frequency: " + cmd.freq);
            Log.d("Remote", "pattern: " + Arrays.toString(cmd.pattern));
            // Without an emitter the user gets a long toast; below KitKat nothing is sent and
            // nothing is shown.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (irManager.hasIrEmitter()) {
                    irManager.transmit(cmd.freq, cmd.pattern);
                } else {
                    Toast.makeText(Remote.this, "IR emitter not available in your phone", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * An immutable pair: freq is the carrier in hertz, and pattern holds alternating on and off
     * durations in microseconds, starting with on, which is the form ConsumerIrManager.transmit
     * takes.
     */
    private class IrCommand {
        private final int freq;
        private final int[]pattern;

        private IrCommand(int freq, int[] pattern) {
            this.freq = freq;
            this.pattern = pattern;
        }
    }

    // Converts a Pronto-style hex code into a carrier frequency and an on/off pattern in microseconds.
    private IrCommand hexsa(String hex) {
        // Splitting on a single space means a double space or tab would yield an empty or
        // unparsable word and throw in parseInt.
        List<String> hexlis = new ArrayList<>(Arrays.asList(hex.split(" ")));
        // The first word is discarded without being checked.
        hexlis.remove(0);
        // The second word is read as base-16 and later turned into the carrier frequency.
        int ifreq = Integer.parseInt(hexlis.remove(0), 16);
        // The third and fourth words are dropped unread, so the pattern length comes from the
        // count of remaining words rather than from them.
        hexlis.remove(0);
        hexlis.remove(0);

        // Only 1E6 is cast to int; the division is done in double and then truncated. For example,
        // a word of 0068 (104) gives 104 × 0.241246 ≈ 25.09 and 1000000 / 25.09 ≈ 39857 Hz. A word
        // of 0000 divides by 0.0, so the cast clamps Infinity to Integer.MAX_VALUE.
        int freq = (int) ((int) 1E6/(ifreq * 0.241246));
        // Microseconds per carrier cycle, truncated by integer division: 1000000 / 39857 = 25. A
        // huge freq, such as the one a zero frequency word produces, makes tick 0 and every
        // duration 0.
        int tick = 1000000/freq;
        // Each remaining word becomes one duration, so a pattern of 26 burst words yields 26
        // entries in the same on/off order.
        int[] pattern = new int[hexlis.size()];
        for (int i = 0; i < hexlis.size(); i++) {
            // A duration is the word's cycle count times the truncated tick: at tick 25, 0060 (96)
            // becomes 2400 µs and 0018 (24) becomes 600 µs.
            pattern[i] = Integer.parseInt(hexlis.get(i), 16) * tick;
        }
        return  new IrCommand(freq, pattern);
    }

    /**
     * An instance field initialized at construction, so it is already set when the ad listener
     * logs with it, even though it is declared below onCreate.
     */
    private final String TAG = Remote.class.getSimpleName();

    /**
     * Builds the ad UI from the fbads layout, fills it from the loaded ad's metadata, and
     * registers it so the SDK can track impressions and clicks. It expects every view id it looks
     * up to exist in that layout or in the activity.
     */
    private void inflateAd(NativeAd nativeAd) {
        // This clears any earlier registration before the views are rebuilt and registered again
        // at the end.
        nativeAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);

        // Add the Native Ad to native_ad_container
        adView = (LinearLayout) inflater.inflate(R.layout.fbads, nativeAdLayout, false);
        // The inflated view is attached to the container here because it was inflated with
        // attachToRoot false.
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // ad_choices_container is looked up from the activity after adView is attached, so it is
        // found even if it lives inside the fbads layout.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // The container is emptied first so that only one options view is ever present.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond as ad clicks; the body, media, icon
        // and social text are not in this list.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

}
