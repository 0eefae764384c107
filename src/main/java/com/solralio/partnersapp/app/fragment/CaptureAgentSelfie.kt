/*
 * Lets an agent photograph a selfie for a deal, uploads it through an UploadManager, and returns
 * the uploaded path to the host activity. The deal id comes in through the arguments set by
 * newInstance. Tapping the image view checks for a camera and for permission. onActivityResult
 * then compresses the photo, stores its path in the view's tag and starts the upload. The tag is
 * the shared state: it holds the local path while uploading, the path given to uploadingSuccess
 * afterwards, and null after a failure. Submit stays hidden until the photo step ends, then sends
 * the tag to the deal API and finishes the activity.
 */
package com.solralio.partnersapp.app.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.remote.api.DealApi
import kotlinx.coroutines.Deferred
import apierror.ApiCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.solralio.partnersapp.R
import com.solralio.partnersapp.app.activity.BaseActivity
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService
import com.solralio.partnersapp.app.api.request.UpdateAgentSelfieRequest
import com.solralio.partnersapp.app.util.AppSettings
import com.solralio.partnersapp.app.util.AppUtils
import com.solralio.partnersapp.app.util.PermissionUtils
import app.constants.Constants
import `in`.dortavel.localization.ui.CshCustomTextView
import `in`.solralio.api.kotlin.exception.APIException
import app.listener.ImageSelectionListener
import message.MessageType
import retrofit2.Response
import app.uploader.UploadManager
import app.uploader.UploadRequest

/**
 * Acts as its own click listener and as the listener passed to each UploadRequest, so the upload
 * callbacks below arrive on this same instance.
 */
class CaptureAgentSelfie : BaseFragment(), View.OnClickListener, ImageSelectionListener {
    private var dealId: Int? = null
    /**
     * Local path of the image being uploaded. It is kept because the view's tag is replaced by the
     * uploaded path on success, and uploadingSuccess still needs the local file to redraw the
     * preview.
     */
    private var imagePath: String? = null
    /**
     * Path string returned by AppUtils.captureImage when the camera starts. onActivityResult
     * parses it, so it must survive until the result arrives.
     */
    private var photoPath: String? = null
    private var progressBar: ProgressBar? = null
    /**
     * View whose upload is in progress; the upload callbacks update this field rather than
     * proofView.
     */
    private var selfieView: ImageView? = null
    private var proofView: ImageView? = null
    private lateinit var mSubmitBtn: Button
    private var bundle: Bundle? = null

    /**
     * Stays null until the identity pool, region and bucket settings are all non-empty;
     * uploadImage tries to create it again before each upload.
     */
    private var uploader: UploadManager? = null

    companion object Companion {
        /**
         * Supplies the deal id through the arguments. Without arguments dealId stays null and
         * submit sends no API update.
         */
        fun newInstance(dealId: Int): Fragment {
            val fragment = CaptureAgentSelfie()
            val args = Bundle()
            args.putInt("key_deal_id", dealId)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun initData(savedInstanceState: Bundle?) {}

    override fun getTitleResId(): Int {
        return R.string.title_capture_selfie
    }

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_capture_image, container, false)
        // Activity.runOnUiThread runs the block at once when already on the main thread. With no
        // attached activity, initViews does not run, so mSubmitBtn is set only when an activity is
        // present.
        getActivity()?.runOnUiThread(Runnable {
            initViews(view)
        })
        return view
    }

    private fun initViews(mainView: View) {
        if (arguments != null) {
            // getInt yields 0 when the key is absent, so dealId is non-null whenever any arguments
            // exist.
            dealId = requireArguments().getInt("key_deal_id")
        }
        val appSettings: AppSettings = AppSettings.getInstance(requireContext().getApplicationContext())

        if (!TextUtils.isEmpty(appSettings.getIdentityPoolId())
            && !TextUtils.isEmpty(appSettings.getRegion())
            && !TextUtils.isEmpty(appSettings.getBucketName())
        ) {
            // Uses the same three-setting check as uploadImage. If any setting is missing,
            // uploader stays null here.
            uploader = UploadManager.getOrCreate()?.initAmplify(
                getActivity(),
                appSettings.getBucketName()!!,
                appSettings.getIdentityPoolId()!!,
                appSettings.getRegion()!!
            )
        }

        val tvTitle: CshCustomTextView? = mainView.findViewById(R.id.tv_title)
        tvTitle?.setText("pls_take_selfie")

        proofView = mainView.findViewById<View>(R.id.iv_gadget_proof) as ImageView
        proofView?.setOnClickListener(this)

        progressBar = mainView.findViewById<View>(R.id.progressBarOnGadget) as ProgressBar

        mSubmitBtn = mainView.findViewById<Button>(R.id.btn_submit)!!
        // Hidden until a photo attempt has been handled, so submit cannot be pressed before then.
        mSubmitBtn.setVisibility(View.GONE)
        mSubmitBtn.setOnClickListener(this)

        AppUtils.setupHideKeyboardOnTouch(mainView, getActivity())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // A denied or empty result for request 333 closes the whole host activity, not just this
        // screen.
        if (requestCode == 333) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                getActivity()?.finish()
            }
        }
    }

    override fun onClick(view: View?) {
        val pm: PackageManager? = getContext()?.getPackageManager()
        when (view!!.getId()) {
            R.id.btn_submit -> submitSelfie()
            R.id.iv_gadget_proof -> {
                // if device support camera?
                if (pm?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) == true) {
                    // start the camera action
                    if (PermissionUtils.hasCameraPermission(getActivity())) {
                        // 9905 must match the case in onActivityResult, which is the only place
                        // the captured photo is picked up.
                        launchCamera(9905)
                    } else {
                        PermissionUtils.requestCameraPermission(getActivity())
                    }
                }
            }
        }
    }

    private fun launchCamera(reqCode: Int) {
        photoPath =
            AppUtils.captureImage(getActivity(), "SELFIE_IMG.jpg", reqCode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture returns here and leaves both the tag and the submit visibility
        // unchanged.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            9905 -> {
                try {
                    val imageUri: Uri? = Uri.parse(photoPath)
                    // A null compressed path skips the upload and only reveals submit, so a later
                    // submit sends whatever the tag already holds.
                    val compressedPath = AppUtils.compressImagePath(imageUri?.getPath())
                    if (compressedPath != null) {
                        setSelfieImage(compressedPath, proofView)
                    } else {
                        mSubmitBtn.setVisibility(View.VISIBLE)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    AppUtils.showMessageText(
                        getActivity(), requireActivity().getString(R.string.error_somthing_wrong),
                        MessageType.ERROR
                    )
                    mSubmitBtn.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    private fun submitSelfie() {
        // After a successful upload the tag is the path given to uploadingSuccess. After a failure
        // it is null, which is sent as a one-element array holding null.
        val selfieImgPath = proofView?.getTag() as? String
        bundle = arguments ?: Bundle()
        // The API call is only started here. The result is set and the activity finished right
        // after, without waiting for onSuccess or onError.
        updateAgentSelfie(dealId, arrayOf(selfieImgPath))

        getActivity()?.let {
            val intent: Intent = Intent()
            intent.putExtra("key_agent_selfie", selfieImgPath)
            it.setResult(Activity.RESULT_OK, intent)
        }
        getActivity()?.finish()
    }

    private fun setSelfieImage(imgPath: String?, imgView: ImageView?) {
        imgView?.setTag(imgPath)
        loadSelfieImage(imgView)
    }

    private fun updateAgentSelfie(dealID: Int?, selfieList: Array<String?>?) {
        if (dealID == null || getActivity() == null) return
        val status = Constants.DealStatus.FAIL
        val request = UpdateAgentSelfieRequest()
        request.dealId = dealID
        request.agentImageSelfieList = selfieList
        UserModuleService<DealApi, KtApiBooleanResponse>(
            DealApi::class.java,
            requireActivity()
        ).execute(object :
            ApiCallback<DealApi, KtApiBooleanResponse>() {
            override fun getAPIAsync(api: DealApi): Deferred<Response<KtApiBooleanResponse>> {
                return api.updateAgentSelfie(request)
            }

            // Only success has an effect here; errors and completion are ignored.
            override fun onSuccess(response: KtApiBooleanResponse) {
                BaseActivity.isActive = true
            }

            override fun onError(apiException: APIException) {
            }

            override fun onComplete() {
            }

            override fun getActivity(): Activity? {
                return this@CaptureAgentSelfie.getActivity()
            }
        })
    }

    /**
     * Shows the image whose path is the view's tag and starts uploading it.
     */
    private fun loadSelfieImage(imgView: ImageView?) {
        // Checked before anything is shown, so with no network the tag is cleared and neither the
        // preview nor the progress bar appears.
        if (AppUtils.isNetworkUnavailable()) {
            AppUtils.showMessageText(
                getActivity(),
                requireActivity().getString(R.string.error_no_network_connection),
                MessageType.ERROR
            )
            imgView?.setTag(null)
            return
        }
        val imgPath: String? = if (imgView?.getTag() is String) imgView?.getTag() as String else null
        if (imgPath == null) return
        val activity: Activity? = getActivity()
        activity ?: return

        // Decodes the full file unscaled for the preview; uploadingSuccess later redraws it scaled
        // to the view's size.
        imgView?.setImageBitmap(BitmapFactory.decodeFile(imgPath))
        progressBar?.setVisibility(View.VISIBLE)
        // Stored before the upload starts because the callbacks read these fields rather than
        // receiving the local path or the view.
        this.imagePath = imgView?.getTag() as String
        this.selfieView = imgView
        uploadImage(imgPath)
    }

    private fun uploadImage(imgPath: String?) {
        if (imgPath == null) {
            AppUtils.showMessageRes(
                getActivity(),
                R.string.csh_mkp_image_not_found,
                MessageType.ERROR
            )
            return
        }
        // Paired with hideProgress in completeUploading, which the catch below also calls.
        showProgress()
        val appSettings: AppSettings = AppSettings.getInstance(requireContext().getApplicationContext())
        try {
            val request: UploadRequest = UploadRequest.UploadRequestBuilder()
                .context(getActivity())
                .keyFilePrefix(getString(R.string.key_file_name_prefix))
                .filePath(imgPath)
                .listener(this)
                .metadata(HashMap())
                .folder(getString(R.string.s3_folder_name))
                .version("22.2.0")
                .build()

            if (uploader == null) {
                if (!TextUtils.isEmpty(appSettings.getIdentityPoolId())
                    && !TextUtils.isEmpty(appSettings.getRegion())
                    && !TextUtils.isEmpty(appSettings.getBucketName())
                ) {
                    uploader = UploadManager.getOrCreate()!!.initAmplify(
                        getActivity(),
                        appSettings.getBucketName()!!,
                        appSettings.getIdentityPoolId()!!,
                        appSettings.getRegion()!!
                    )
                }
            }
            // Throws when the settings are incomplete and no uploader was created; the catch treats
            // it as a failed upload, so the progress is hidden and submit is shown.
            uploader!!.uploadFile(request)
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Clears the tag so that a submit after this failure sends null, the same as after
            // failedUploading.
            selfieView?.setTag(null)
            mSubmitBtn.setVisibility(View.VISIBLE)
            completeUploading()
        }
    }

    override fun uploadingSuccess(filePath: String?, request: UploadRequest?) {
        // The callback can arrive after the fragment is detached, when getActivity would be null,
        // so the redraw is skipped.
        if (!isAdded()) return
        val bitmap: Bitmap? =
            selfieView?.getWidth()?.toFloat()?.let { width ->
                selfieView?.getHeight()?.toFloat()?.let { height ->
                    AppUtils.decodeScaledBitmap(
                        getActivity(), imagePath, width,
                        height
                    )
                }
            }
        // The bitmap is null only when selfieView is null, and in that case nothing is drawn.
        selfieView?.setImageBitmap(bitmap)
        // Replaces the local path with the path reported by the uploader; submitSelfie sends this
        // value.
        selfieView?.setTag(filePath)
        mSubmitBtn.setVisibility(View.VISIBLE)
    }

    override fun completeUploading() {
        progressBar?.setVisibility(View.GONE)
        // Hides this screen's progress bar and also the progress started by showProgress in
        // uploadImage.
        hideProgress()
    }

    /**
     * Does not hide any progress itself; completeUploading does that.
     */
    override fun failedUploading(reason: String?, request: UploadRequest?) {
        selfieView?.setTag(null)
        mSubmitBtn.setVisibility(View.VISIBLE)
        AppUtils.showMessageText(getActivity(), reason, MessageType.ERROR)
    }
}
