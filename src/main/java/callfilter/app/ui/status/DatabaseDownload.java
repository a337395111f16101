/*
 * invoke runs download to the end inside the coroutine, without suspending, and then reports the
 * outcome. download blocks on network and disk, so it must run off the main thread; show moves
 * every screen change onto the main thread. SharedState.isUpdating is cleared only by the final
 * show, and only when a fragment is present.
 */
package callfilter.app.ui.status;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.core.CachedDns;
import app.core.MultiDexInstaller;
import callfilter.app.R;
import f5.f_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import scheduling.DatabaseStatus;
import shared.SharedState;

/**
 * The manual database update that the update button launches: downloads url into cacheDir + name, unpacks it into
 * filesDir/dataName/, deletes the download and shows the progress and the outcome. The periodic job runs
 * {@link #download()} with no fragment.
 */
public final class DatabaseDownload implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final String url;
    public final String cacheDir;
    public final String name;
    public final Integer dataVersion;
    public final String keyWithLocale;
    public final String loadingText;
    public final String ofText;
    public final String kbytesText;
    /**
     * Null for the periodic job, and then every show call returns at once.
     */
    public final StatusFragment fragment;
    public final File filesDir;
    public final String dataName;
    public final String filesPath;
    /**
     * When true, success also needs status.needsFullDownload() to be false after unpacking.
     */
    public final boolean fullDownload;
    public final DatabaseStatus status;

    public DatabaseDownload(String url, String cacheDir, String name, Integer dataVersion,
            String keyWithLocale, String loadingText, String ofText, String kbytesText, StatusFragment fragment,
            File filesDir, String dataName, String filesPath, boolean fullDownload, DatabaseStatus status,
            Continuation<? super Unit> completion) {
        this.url = url;
        this.cacheDir = cacheDir;
        this.name = name;
        this.dataVersion = dataVersion;
        this.keyWithLocale = keyWithLocale;
        this.loadingText = loadingText;
        this.ofText = ofText;
        this.kbytesText = kbytesText;
        this.fragment = fragment;
        this.filesDir = filesDir;
        this.dataName = dataName;
        this.filesPath = filesPath;
        this.fullDownload = fullDownload;
        this.status = status;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        final boolean done = download();
        show(status.context.getString(done ? R.string.sStatusUpdated : R.string.sStatusUpdateFailed), true);
        return Unit.INSTANCE;
    }

    /**
     * @return whether the archive was fetched and unpacked, and for a full download whether the database is now there.
     */
    public boolean download() {
        // Plain concatenation, so cacheDir must end with a separator: "c/" and "d.zip" give
        // "c/d.zip".
        final File temp = new File(cacheDir + name);
        final OkHttpClient client = new OkHttpClient.Builder().dns(new CachedDns(status.context)).build();
        // addQueryParameter encodes the values. A null dataVersion is sent as the text null,
        // because String.valueOf takes it as an Object.
        final HttpUrl target = HttpUrl.get(url).newBuilder().addQueryParameter("key", keyWithLocale)
                .addQueryParameter("version", String.valueOf(dataVersion)).build();
        // try-with-resources closes the response on every path, including the early false return.
        try (Response response = client.newCall(new Request.Builder().url(target).build()).execute()) {
            final ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            // Counted in whole kilobytes, rounded down: 2,500,000 bytes give 2441, and an unknown
            // length of -1 gives 0.
            final long total = body.contentLength() / 1024;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                final byte[] buffer = new byte[8192];
                long loaded = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    loaded += count;
                    // Posts one message per chunk of up to 8192 bytes. After 10,240 bytes it shows
                    // 10 kilobytes loaded.
                    show(loadingText + " " + loaded / 1024 + " " + ofText + " " + total + " " + kbytesText, false);
                }
            }
            // The inner try has already closed both streams, so the file is complete before it is
            // unpacked. mkdirs makes the target folder first.
            new File(filesDir, dataName).mkdirs();
            MultiDexInstaller.Companion.unzip(cacheDir, name, filesPath + "/" + dataName + "/");
            // If this is not a full download, the result is true. For a full download, it is true
            // only if the database no longer asks for a full download.
            return !fullDownload || !status.needsFullDownload();
        } catch (IOException e) {
            f_2.a().c(e);
            // Only IOException becomes false. Other exceptions propagate, though finally still
            // deletes the file.
            return false;
        } finally {
            // Runs on every path, including after a successful unpack and when the file was never
            // created.
            temp.delete();
        }
    }

    /**
     * Shows the text on the status screen, if there is one; once finished, also ends the update and re-enables the
     * button.
     */
    private void show(final String text, final boolean finished) {
        if (fragment == null) {
            return;
        }
        // Views may only be touched on the main thread, while download runs elsewhere, so each
        // update is posted there.
        new Handler(Looper.getMainLooper()).post(() -> {
            fragment.binding.statusText.setText(text);
            if (finished) {
                // Reset together with the button, so another update can start.
                SharedState.isUpdating = false;
                fragment.binding.updateButton.setEnabled(true);
                fragment.binding.updateButton.setClickable(true);
            }
        });
    }
}
