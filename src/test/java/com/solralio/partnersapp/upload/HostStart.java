package com.solralio.partnersapp.upload;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dortavel.logistics3p.api.base.Logistics3P;
import com.dortavel.logistics3p.resources.L3pActivity;
import com.solralio.partnersapp.AppStart;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;
import in.dortavel.file_uploader.task.ImageUploadService;
import in.dortavel.file_uploader_ui.activity.ExtraImageActivity;

/**
 * The README's start command for the host programs of the pick-up SDK and the image uploader:
 * starts the backend stand-in on a free port (or -Dport=N), then does what a host program does:
 * starts the pick-up SDK (Logistics3P.Builder ... start), the extra-images screen (its intent with
 * the UploadSettings) and the upload service. The first screen of each is printed and drawn
 * (target/screens/pickup-sdk.png, extra-images.png) as the app's start command does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostStart {

    @Test
    public void start() throws Exception {
        // Port 0 takes any free port, and -Dport=N fixes it.
        Backend backend = new Backend().start(Integer.getInteger("port", 0));
        // The finally block stops the server even when a step fails.
        try {
            String port = ":" + backend.port();
            Uploads.storageAt(backend);
            // A plain activity plays the host program, and every screen below is started from it.
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();

            // start(host) starts L3pActivity for a result from the host, and that request is read
            // back just below.
            new Logistics3P.Builder().serviceId("3PL-1001").setDealId(7001).isIdRequired("yes")
                    .authUrl("http://cas." + Backend.DOMAIN + port).authEndUrl("v1/auth/token")
                    .apiUrl(Backend.DOMAIN + port).serviceGroup("logistics")
                    .awsBucketName("partners-images").awsPollId("pool-1").awsRegion("ap-south-1")
                    .cloudFrontUrlPrefix("https://cdn.partners.test/").setAppVersionName("1.0")
                    .build().start(host);
            L3pActivity sdk = Robolectric.buildActivity(L3pActivity.class,
                    shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
            // The order line shows "3PL-1001", the serviceId given to the builder.
            Await.until(() -> Screens.showsText(sdk, "Order ID : 3PL-1001"));
            AppStart.show(sdk, "pickup-sdk");

            // The request code is 1, and "key_config" carries the same settings the uploader tests
            // use.
            host.startActivityForResult(new Intent(host, ExtraImageActivity.class)
                    .putExtra("key_config", Uploads.settings("partners-images")), 1);
            ExtraImageActivity screen = Robolectric.buildActivity(ExtraImageActivity.class,
                    shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
            // The test waits until the first photo slot is laid out before the screen is drawn.
            Await.until(() -> Uploads.slot(screen, 1) != null);
            AppStart.show(screen, "extra-images");

            Intent upload = new Intent(host, ImageUploadService.class);
            // startService only records the intent. buildService then runs create and startCommand
            // with flags 0 and startId 1.
            host.startService(upload);
            ServiceController<ImageUploadService> service = Robolectric.buildService(ImageUploadService.class,
                    shadowOf(host).getNextStartedService()).create().startCommand(0, 1);
            // The service stops itself when its queue is done, which marks the end of the run.
            Await.until(() -> shadowOf(service.get()).isStoppedBySelf());
            System.out.println("== ImageUploadService: the pending uploads sent, stopped");
        } finally {
            backend.stop();
        }
    }
}
