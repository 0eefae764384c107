package com.lantelio.videoidkyc.ui.init;

import android.graphics.BitmapFactory;
import android.util.Base64;

import com.lantelio.vikycapi.api.model.InitiateSdk;

import io.reactivex.functions.Consumer;

class InitContract$InitPresenterImpl$16 implements Consumer<InitiateSdk.Res> {
    private InitContract.InitPresenterImpl presenter;

    InitContract$InitPresenterImpl$16(InitContract.InitPresenterImpl initPresenterImpl) {
        this.presenter = initPresenterImpl;
    }

    @Override
    public void accept(InitiateSdk.Res res) {
        // The session id is stored first. Its presence is what later attaches use to skip a new
        // request.
        this.presenter.getDataManager().setSessionId(res.getSessionId());
        this.presenter.getDataManager().setUserId(res.getUserId());
        this.presenter.getDataManager().setClientName(res.getClientName());
        this.presenter.getDataManager().setFrsScanLicenseKey(res.getFrsScanLicenseKey());
        this.presenter.getDataManager().setFrsFaceLicenseKey(res.getFrsFaceLicenseKey());
        String clientLogo = res.getClientLogo();
        if (clientLogo != null) {
            // The logo arrives as Base64 and flag 0 is DEFAULT. If the bytes are not an image, the
            // stored bitmap will be null.
            byte[] logoBytes = Base64.decode(clientLogo, 0);
            this.presenter.getDataManager().setClientLogo(BitmapFactory.decodeByteArray(logoBytes, 0, logoBytes.length));
        }
        this.presenter.getDataManager().setWedoConsentMsg(res.getWedoConsentMsg());
        this.presenter.getDataManager().setConsentMessage(res.getConsentMsg());
        this.presenter.getDataManager().setTnc(res.getTermsAndConditions());
        // A missing flag shows the logo. Any value other than a case-insensitive "Y" hides it.
        this.presenter.getDataManager().setShowClientLogo(res.getShowLogo() == null || res.getShowLogo().equalsIgnoreCase("Y"));
        // A non-empty title from the view wins. Otherwise the service code picks one. An unknown
        // code leaves the previous title in place, and a null service code throws.
        if (this.presenter.getView().getDynamicTitle() != null && !this.presenter.getView().getDynamicTitle().isEmpty()) {
            this.presenter.getDataManager().setScreenTitle(this.presenter.getView().getDynamicTitle());
        } else if (res.getServiceCode().equals("OFFLINE_KYC")) {
            this.presenter.getDataManager().setScreenTitle("Offline KYC");
        } else if (res.getServiceCode().equals("VIDEO_ID_KYC")) {
            this.presenter.getDataManager().setScreenTitle("Video ID KYC");
        }
        if (res.getOtpTimeout() != null) {
            // A non-numeric timeout throws NumberFormatException, which ends the session chain in
            // onError.
            this.presenter.getDataManager().setOtpTimeout(Integer.parseInt(res.getOtpTimeout()));
        }
    }
}
