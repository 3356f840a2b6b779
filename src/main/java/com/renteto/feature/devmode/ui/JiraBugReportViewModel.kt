/*
 * Builds a bug report from a stored reporter email and a description, posts it to an issue
 * tracker's REST API as a new issue, and then uploads each queued file as an attachment to that
 * issue. The entry point is sendJiraBugReport, which checks the email and builds the JSON payload
 * into payloadInfo. It then runs httpCommunicationExecute on an IO coroutine, which creates the
 * issue before it uploads attachments. Callers must set the email (storeEmail or getStoredEmail),
 * the description and any attachments before sending. They follow progress through createStatus.
 */
package com.renteto.feature.devmode.ui

import android.util.Base64
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.ui.ToastUtils
import app.util.PreferenceStore
import com.renteto.api.OkHttpProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import melritro.ReadingHistoryManager

class JiraBugReportViewModel : ViewModel() {
    private var client: OkHttpClient?
    private val JIRA_PROJECT_KEY = "AS"
    private val DALNELIN_EMAIL_DOMAIN = "@company.example"

    private var email: String? = null
    private var issueDescription: String? = null
    private var payloadInfo: JSONObject? = null
    private var attachmentList: MutableList<String> = mutableListOf()
    private var issueKey: String? = null
    /**
     * Within one send the status goes NOT_STARTED, then LOADING, then SUCCESS or FAILED; only
     * resetCreateStatus puts it back to NOT_STARTED.
     */
    private val _createStatus = MutableStateFlow(CreateStatus.NOT_STARTED)
    val createStatus: StateFlow<CreateStatus> = _createStatus.asStateFlow()

    enum class CreateStatus {
        NOT_STARTED,
        SUCCESS,
        FAILED,
        LOADING
    }

    init {
        client = OkHttpProvider.getBackServiceOkHttpClient()
    }

    fun addAttachment(path: String) {
        attachmentList.add(path)
    }

    /**
     * Makes a blocking POST of payloadInfo and returns the issue key from the response's "key"
     * field, or an empty string when that field is absent. A null payloadInfo is sent as the text
     * "null".
     */
    fun createIssue(): String {
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val requestJson = payloadInfo.toString().toRequestBody(mediaType)

        val request = Request.Builder()
            .url("https://tracker.example/rest/api/3/issue")
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .addHeader("Authorization", jiraAuthorizationString())
            .post(requestJson)
            .build()

        val response = client!!.newCall(request).execute()
        val body = response.body!!.string()

        var resultUrl = ""
        // A body that is not a JSON object throws here; inside sendJiraBugReport's coroutine that
        // exception ends in the catch block and sets FAILED.
        val jsonResult = JSONObject(body)
        if (jsonResult.has("key")) {
            resultUrl = jsonResult["key"].toString()
        }
        return resultUrl
    }

    fun getStoredEmail(): String {
        // The preference is read only while the in-memory email is null or empty, so a value set
        // by storeEmail takes precedence.
        if (email.isNullOrEmpty()) {
            email = PreferenceStore.getString("dalnelin_email_account", "")
        }
        return email ?: ""
    }

    fun getIssueTicket(): String? {
        return issueKey
    }

    fun getIssueDescription(): String? {
        return issueDescription
    }

    /**
     * An empty key from createIssue stops the run before any upload. Otherwise every queued path
     * is uploaded in insertion order, and SUCCESS is set only after all uploads return without
     * throwing.
     */
    fun httpCommunicationExecute(): String? {
        _createStatus.value = CreateStatus.LOADING
        issueKey = createIssue()
        if (issueKey!!.isEmpty()) {
            _createStatus.value = CreateStatus.FAILED
            return ""
        }

        for (attachment in attachmentList) {
            // The upload's return value is ignored, so an HTTP error response does not change the
            // status; only a thrown exception does.
            sendAttachment(attachment, issueKey)
        }

        _createStatus.value = CreateStatus.SUCCESS
        return issueKey
    }

    fun resetCreateStatus() {
        _createStatus.value = CreateStatus.NOT_STARTED
    }

    // Basic auth header value for the Jira REST API.
    private fun jiraAuthorizationString(): String {
        val auth = "it@company.example:JIRA_API_TOKEN_PLACEHOLDER"
        val base64 = Base64.encodeToString(auth.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        return "Basic $base64"
    }

    /**
     * Sends the file as a multipart part named "file" with a text/plain type. The no-check token
     * header is required by the tracker's attachment endpoint. use closes the response, and the
     * result is the response's toString text, not its body.
     */
    fun sendAttachment(path: String?, issueKey: String?): String {
        val issueContext = "https://tracker.example/rest/api/3/issue/$issueKey/attachments"
        val attachedFile = File(path)

        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", attachedFile.name, attachedFile.asRequestBody("text/plain".toMediaType()))
            .build()

        val request = Request.Builder()
            .url(issueContext)
            .post(requestBody)
            .addHeader("X-Atlassian-Token", "no-check")
            .addHeader("Authorization", jiraAuthorizationString())
            .build()

        val response = client!!.newCall(request).execute()

        return response.use { it.toString() }
    }

    fun sendJiraBugReport() {
        if (email.isNullOrEmpty()) {
            ToastUtils.showToast(Toast.LENGTH_LONG, "Please enter your email info to continue.")
            return
        }

        val bugInfo: BugReportEvent = BugReportEvent()
        // The summary has its line breaks removed: a description of "App\ncrash" gives "Internal
        // Reported Issue:AppCrash" without the break, i.e. "Internal Reported Issue:Appcrash".
        val bugDescription: String = "Internal Reported Issue:\n$issueDescription"
        bugInfo.setSummary(bugDescription.replace("\n", ""))
        bugInfo.setReporter(email)
        bugInfo.setDescription(this.issueDescription.toString())
        bugInfo.newsList = ReadingHistoryManager.getNewsList()
        setPayloadInfo(bugInfo.toJson(JIRA_PROJECT_KEY))


        // createIssue and sendAttachment block on network calls, so they run on the IO dispatcher
        // rather than the caller's thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Sets SUCCESS or FAILED itself.
                httpCommunicationExecute()
            } catch (e: Exception) {
                e.printStackTrace()
                _createStatus.value = CreateStatus.FAILED
            }
        }
    }


    fun setPayloadInfo(payloadInfo: JSONObject?) {
        this.payloadInfo = payloadInfo
    }

    fun setIssueDescription(issueDescription: String?) {
        this.issueDescription = issueDescription
    }

    fun storeEmail(mail: String?) {
        this.email = mail

        val sanitizedEmail = if (mail.isNullOrEmpty() || this.email!!.contains("@")) {
            mail
        } else {
            this.email + DALNELIN_EMAIL_DOMAIN
        }
        this.email = sanitizedEmail
        PreferenceStore.putString("dalnelin_email_account", sanitizedEmail ?: "")
    }
}
