/*
 * Converts bid-request source models into OpenRTB protobuf messages, with one overloaded map per
 * message type that configures a fresh builder in an apply block and then builds it. Kotlin picks
 * the overload by the argument's static type, so the App mapping reaches the Publisher mapping
 * through source.publisher. Only the BidRequest overload is public.
 */
package com.almevia.mes.android.data.mapper

import contentmodels.ContentSource
import com.almevia.mes.protos.openrtb.BidRequest
import bidrequest.BidRequestSource
import requestmodels.AppSource
import requestmodels.DeviceSource
import requestmodels.ImpSource
import requestmodels.RegsSource
import requestmodels.UserSource
import publishermodels.PublisherSource
import sourcemodels.SupplyChainSource

object BidRequestMapper {
    fun map(source: BidRequestSource): BidRequest =
        BidRequest.newBuilder().apply {
            id = source.id
        }.build()

    private fun map(source: AppSource): BidRequest.App =
        BidRequest.App.newBuilder().apply {
            id = null
            name = source.name
            domain = null
            ver = source.ver
            bundle = source.bundle
            // Both flags are fixed to true rather than read from the source, so every App built
            // here reports a privacy policy and a paid app.
            privacypolicy = true
            paid = true
            // This resolves at compile time to the PublisherSource overload, and that nested
            // message is fully built before it is set on the App builder.
            publisher = map(source.publisher)
            content = null
            keywords = null
            storeurl = source.storeUrl
        }.build()

    private fun map(source: PublisherSource): BidRequest.Publisher =
        BidRequest.Publisher.newBuilder().apply {
            id = source.id
            name = null
            domain = null
        }.build()

    private fun map(source: ContentSource): BidRequest.Content =
        BidRequest.Content.newBuilder().apply {
            TODO()
        }.build()

    private fun map(source: DeviceSource): BidRequest.Device =
        BidRequest.Device.newBuilder().build()

    private fun map(source: ImpSource): BidRequest.Imp =
        BidRequest.Imp.newBuilder().build()

    private fun map(source: RegsSource): BidRequest.Regs =
        BidRequest.Regs.newBuilder().build()

    private fun map(source: UserSource): BidRequest.User =
        BidRequest.User.newBuilder().build()

    private fun map(source: SupplyChainSource): BidRequest.Source =
        BidRequest.Source.newBuilder().build()
}
