/*
 * Wraps the Retrofit UGC post service. It turns arguments or a community draft into request bodies
 * for creating and editing posts, sends images as multipart parts, and passes feed paging straight
 * through. One service instance, created with the class, is shared by every call. Only createPost
 * turns failures into a null result; the other calls let exceptions reach the caller.
 */
package com.renteto.feature.videocreator.post.api

import app.coroutine.ApiServiceFactory
import app.util.GsonHolder

import com.google.gson.Gson
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft
import com.renteto.feature.videocreator.location.data.VideoLocation
import com.renteto.feature.videocreator.utils.getMimeType

import java.io.File
import kotlin.coroutines.cancellation.CancellationException

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UGCPostRetrofit {

    private val service = ApiServiceFactory.createService(UGCPostService::class.java, null)

    /**
     * Create a UGC post for user submission
     */
    suspend fun createPost(
        draftId: String,
        title: String,
        content: String,
        mediaId: String,
        email: String,
        cType: String,
        location: VideoLocation? = null,
        images: List<UGCPostBody.Image>? = null,
        promptId: String? = null,
        externalLink: String? = null,
        repostInternalDocid: String? = null,
        topic_id: String? = null,
        hashtagList: List<UGCPostBody.CommunityHashtag>? = null,
        source: String? = null,
        generatedImage: Boolean? = false,
    ): UGCPostResult? {
        // createPost sends the user id as a string, while editShortPost passes getUserId()
        // unchanged.
        val userId = VideoCreator.videoCreator.getUserId().toString()
        val gson = Gson()
        // Images travel as JSON text, not as a nested array. Gson turns a null list into the text
        // null, so the !! below does not fail when images is null.
        val imageJson: String? = gson.toJson(images)
        // Any failure while posting is reported as a null result
        return try {
            val service = service
            service.createPost(
                UGCPostBody(
                    draftId = draftId,
                    postId = null,
                    docId = null,
                    title = title,
                    content = content,
                    imageList = imageJson!!,
                    mediaId = mediaId,
                    userId = userId,
                    cType = cType,
                    email = email,
                    locationRaw = location?.toLocationRaw(),
                    promptId = promptId,
                    externalLink = externalLink,
                    repostInternalDocId = repostInternalDocid,
                    topic_id = topic_id,
                    community_hashtag = hashtagList,
                    source = source,
                    generatedImage = generatedImage
                )
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic catch so that coroutine cancellation
            // still propagates instead of being swallowed as a null result.
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     * No try/catch here or in the calls below, so network and parsing errors reach the caller.
     */
    suspend fun extractLinkPost(url: String): UGCLinkExtractResult? {
        return service.extractLinkSharing(UGCLinkExtractRequest(url))
    }

    suspend fun editShortPost(
        docId: String?,
        postId: Int?,
        title: String,
        content: String,
        location: VideoLocation?,
        imageUrls: List<String>?,
        topic_id: String?,
        community_hashtag: List<UGCPostBody.CommunityHashtag>?,
        generated_image: Boolean? = false,
    ): UGCPostResult? {
        val userId = VideoCreator.videoCreator.getUserId()
        // Each URL becomes a ShortPostUpdateInfo.Image in an ArrayList; a null imageUrls stays
        // null.
        val images = imageUrls?.map { ShortPostUpdateInfo.Image(url = it) }
            ?.let { ArrayList(it) }
        val service = service
        // The short-post body carries the location twice: its plain name, and its LocationRaw
        // serialized to JSON text by GsonHolder.
        return service.editShortPost(
            ShortPostUpdateInfo(
                doc_id = docId,
                user_id = userId,
                post_id = postId,
                title = title,
                content = content,
                location = location?.name,
                location_raw = GsonHolder.toJson(location?.toLocationRaw()),
                images = images,
                topic_id = topic_id,
                community_hashtag = community_hashtag,
                generated_image = generated_image
            )
        )
    }

    suspend fun editCommunityPost(
        draft: UgcCommunityPostDraft
    ): UGCPostResult? {
        // URLs are wrapped as UGCPostBody.Image and then serialized by GsonHolder into imageList
        // text, the same text form createPost sends.
        val imageList =
            draft.imageUrls?.map { UGCPostBody.Image(url = it) }
                ?.let { ArrayList(it) }
        // Most fields come from the draft. postId is converted with toLong, cType is taken from
        // the draft type's type field, and topic_id is always sent as null on this path.
        return service.editCommunityPost(
            body = UGCPostBody(
                draftId = draft.draftId,
                postId = draft.postId?.toLong(),
                docId = draft.docId,
                title = draft.title,
                content = draft.content,
                imageList = GsonHolder.toJson(imageList),
                mediaId = draft.mediaId,
                userId = VideoCreator.videoCreator.getUserId().toString(),
                cType = draft.type.type,
                email = draft.email,
                locationRaw = draft.location?.toLocationRaw(),
                promptId = draft.promptId,
                externalLink = draft.externalLink,
                repostInternalDocId = draft.repostInternalDocId,
                topic_id = null,
                community_hashtag = draft.hashtagList,
                source = draft.source,
                generatedImage = draft.generatedImage
            )
        )
    }

    /**
     * A member extension, so it is callable only inside this class. The coord is lat and lng
     * joined by a comma with no space, e.g. 40.7 and -74.0 give "40.7,-74.0".
     */
    fun VideoLocation.toLocationRaw(): UGCPostBody.LocationRaw = UGCPostBody.LocationRaw(
        placeId = this.id,
        name = this.name,
        type = this.type,
        coord = "$lat,$lng",
        address = this.address
    )

    suspend fun uploadImage(file: File, isGif: Boolean = false): UploadImageResult {
        // The elvis operator belongs to the else branch. isGif forces image/gif; otherwise the
        // detected type is used, and image/jpeg applies only when detection returns null.
        val mimeType = if (isGif) "image/gif" else file.getMimeType() ?: "image/jpeg"
        val imageBody = file.asRequestBody(mimeType.toMediaType())
        // Both upload methods send the form field pic; here the file's own name is used as the
        // part filename.
        val imageMultipart = MultipartBody.Part.createFormData("pic", file.name, imageBody)
        return service.uploadImage(imageMultipart)
    }

    suspend fun uploadImageAsByteArray(
        imageByteArray: ByteArray,
        contentType: String
    ): UploadImageResult {
        val imageBody = imageByteArray.toRequestBody(contentType.toMediaType())
        // A byte array has no name, so a fixed filename is sent. The media type comes from
        // contentType, not from the .jpeg suffix.
        val fileName = "dummy.jpeg"
        val imageMultipart = MultipartBody.Part.createFormData("pic", fileName, imageBody)
        return service.uploadImage(imageMultipart)
    }

    suspend fun getShortPostList(offset: Int, count: Int): UGCShortPostFeed? {
        // Offset and count go straight into query parameters; no paging position is kept here.
        return service.getShortPostList(offset, count)
    }

    suspend fun getShortPostFollowing(offset: Int, count: Int): UGCShortPostFeed? {
        return service.getShortPostFollowing(offset, count)
    }

    suspend fun getRelatedShortPost(
        docId: String,
        zipcode: String?,
        offset: Int = 0,
        count: Int = 10,
    ): UGCShortPostRelated? {
        // With the defaults, the first ten related posts are fetched. A null zipcode is passed on,
        // and Retrofit leaves a null query value out of the URL.
        return service.getRelatedShortPost(
            docid = docId,
            zip = zipcode,
            offset = offset,
            count = count
        )
    }

}
