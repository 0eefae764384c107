/*
 * Wraps a Picasso RequestCreator so image loads can be chained without null checks. A static
 * application context must be set first, through init or the Context constructor, before
 * fromResource, fromFile and fromUrl will run. Each of these builds a request; a failure or an
 * empty source leaves it without one. Each chaining method then does nothing, and fetch2 reports
 * an error. into, placeholder and resize forward to into2, placeholder2 and resize2.
 */
package ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.Objects;

public class ImageRequest {
    /**
     * Set by init and held statically. It is only checked for null; the factories load through
     * Picasso.get().
     */
    private static Context appContext;
    private RequestCreator request;

    public ImageRequest() {
    }

    /**
     * A request to be given its image with load; the context stands in for init when it has not
     * been called.
     */
    public ImageRequest(Context context) {
        if (appContext == null) {
            // Stores the application context rather than the given one, so an activity passed here
            // is not held in the static field.
            init(context.getApplicationContext());
        }
    }

    public static ImageRequest fromResource(@DrawableRes int resourceId) {
        // Throws NullPointerException with this message if neither init nor the Context
        // constructor has run.
        Objects.requireNonNull(appContext, "Context may not be null");
        if (resourceId == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }

        ImageRequest req = new ImageRequest();
        // A Picasso failure is swallowed and the request stays null, so later calls skip it.
        try {
            req.setRequest(Picasso.get().load(resourceId));
        } catch (Exception e) {

        }
        return req;
    }

    public static ImageRequest fromFile(File file) {
        Objects.requireNonNull(appContext, "Context may not be null");

        ImageRequest req = new ImageRequest();
        // A null file gives an empty request instead of an error.
        if (file == null) {
            return req;
        }

        try {
            req.setRequest(Picasso.get().load(file));
        } catch (Exception e) {

        }

        return req;
    }

    public static ImageRequest fromUrl(String urlString) {
        Objects.requireNonNull(appContext, "Context may not be null");
        ImageRequest req = new ImageRequest();
        if (TextUtils.isEmpty(urlString)) {
            return req;
        }

        try {
            req.setRequest(Picasso.get().load(urlString));
        } catch (Exception e) {

        }

        return req;
    }

    /**
     * Loads the image at the address into this request; an empty address leaves it empty.
     */
    public ImageRequest load(String urlString) {
        // Replaces any earlier request rather than adding to it.
        setRequest(fromUrl(urlString).getRequest());
        return this;
    }

    public static void init(Context appContext) {

        ImageRequest.appContext = appContext;
    }

    public ImageRequest centerCrop2() {
        if (getRequest() == null) {
            return this;
        }

        getRequest().centerCrop();
        return this;
    }

    public interface LoadCallback {
        void onError2();

        void onComplete();

        void onSuccess();
    }

    public void fetch2(LoadCallback callback) {
        // With no request it still calls onError2 then onComplete, so a non-null callback gets
        // onComplete on every path.
        if (getRequest()== null) {
            if (callback != null) {
                callback.onError2();
                callback.onComplete();
            }
            return;
        }

        // fetch loads the image without a target view; each outcome is followed by onComplete.
        getRequest().fetch(new Callback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                    callback.onComplete();
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onError2();
                    callback.onComplete();
                }
            }
        });
    }



    public ImageRequest into2(ImageView targetView) {
        if (getRequest() == null) {
            return this;
        }

        // Starts the load into the view.
        getRequest().into(targetView);
        return this;
    }

    public ImageRequest placeholder2(int placeHolderResourceId) {
        if (getRequest() == null) {
            return this;
        }

        this.getRequest().placeholder(placeHolderResourceId);
        return this;
    }

    public ImageRequest transform(Transformation transformation) {
        if (getRequest() == null) {
            return this;
        }

        this.getRequest().transform(transformation);
        return this;
    }

    /**
     * Target size in pixels, applied by Picasso on load.
     */
    public ImageRequest resize2(int width, int height) {
        if (getRequest() == null) {
            return this;
        }

        this.getRequest().resize(width, height);
        return this;
    }

    public RequestCreator getRequest() {
        return request;
    }

    public void setRequest(RequestCreator request) {
        this.request = request;
    }

    public ImageRequest into(ImageView targetView) {
        return into2(targetView);
    }

    public ImageRequest placeholder(int placeHolderResourceId) {
        return placeholder2(placeHolderResourceId);
    }

    public ImageRequest resize(int width, int height) {
        return resize2(width, height);
    }
}
