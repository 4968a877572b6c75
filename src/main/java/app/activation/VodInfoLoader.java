package app.activation;

import android.content.Context;

import com.supremekustomzrebrandings.smarters.model.callback.VodInfoCallback;

import app.media.player.data.api.StreamApi;
import app.callback.VodInfoListener;
import app.device.info.DeviceUtils;

import java.lang.reflect.Array;

import q.m_2;

import strings.StringDecoder;

/**
 * Each load call builds its own client; only the listener and context are kept.
 */
public class VodInfoLoader {
    public Context context;
    private static String[] keys;

    static {
        keys = new String[] {
            "ScKit-f196da7e35a0f293c0e5243559f556b48f0dae2d506d088e7fa29901477099b1eb23857af36a30c842cc3f8574b4044d",
            "ScKit-777af5008aaad7629764abe7233179c5"
        };
        // Keys are decoded in place once, at class load. Index 0 fills the first request slot and
        // index 1 the fourth.
        keys[1] = StringDecoder.decode(keys[1]);
        keys[0] = StringDecoder.decode(keys[0]);
    }
    public VodInfoListener view;


    public VodInfoLoader(VodInfoListener view, Context context) {

        this.view = view;
        this.context = context;

    }

    public void loadVodInfo(String username, String password, int vodId) {

        view.showLoading();

        m_2 retrofit = DeviceUtils.buildRetrofit(context);

        if (retrofit != null) {
            retrofit.d(StreamApi.class).getVodInfo(Array.get(keys, 0).toString(),username, password, Array.get(keys, 1).toString(), vodId).B(new q.d_2<VodInfoCallback>() {
                // This array hides the outer keys, so keys[0] below means the callback's own
                // decoded entry.
                private static String[] keys;
                static {
                    keys = new String[] {
                        "ScKit-ea16cb27836b7d84bdb42dfb605068d1"
                    };
                    keys[0] = StringDecoder.decode(keys[0]);
                }
                @Override
                public void a(q.b<VodInfoCallback> call, Throwable t) {
                    view.hideLoading();
                    view.showError(t.getMessage());
                    // Failures reach the listener twice with the same message: once through
                    // showError and once through onVodInfoError.
                    view.onVodInfoError(t.getMessage());
                }

                @Override
                public void b(q.b<VodInfoCallback> call, q.l_2<VodInfoCallback> response) {
                    view.hideLoading();
                    // The fixed message is shown only when d() is false and a() is null.
                    if (response.d()) {
                        view.onVodInfo(response.a());
                    } else if (response.a() == null) {
                        view.showError(Array.get(keys, 0).toString());
                    }
                }
            });
        }
    }

}
