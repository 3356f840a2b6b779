/*
 * Turns seat-bid and winning-bid source models into OpenRTB BidResponse protobuf messages; the
 * seat overload passes each bid to the bid overload and adds the results in list order. Nullable
 * source fields are copied only when present, so absent ones keep the protobuf default.
 */
package com.almevia.mes.android.data.mapper

import bidresponse.SeatBidSource
import bidding.WinningBid
import com.almevia.mes.protos.openrtb.BidResponse
import com.almevia.mes.protos.openrtb.CreativeAttribute
import com.almevia.mes.protos.openrtb.Protocol

object BidResponseMapper {
    fun map(source: SeatBidSource): BidResponse.SeatBid =
        BidResponse.SeatBid.newBuilder().apply {
            source.seat?.let {
                seat = it
            }
            source.bids.forEach {
                addBid(map(it))
            }
            // The integer group becomes a boolean: 0 gives false, and any other value, such as 1,
            // gives true.
            group = source.group != 0
        }.build()

    fun map(source: WinningBid): BidResponse.SeatBid.Bid =
        BidResponse.SeatBid.Bid.newBuilder().apply {
            source.id?.let { id = it }
            source.impid?.let { impid = it }
            source.adid?.let { adid = it }
            source.adomain.forEach { domain -> addAdomain(domain) }
            price = source.price
            source.adm?.let { adm = it }
            source.bundle?.let { bundle = it }
            source.cid?.let { cid = it }
            source.crid?.let { crid = it }
            source.tactic?.let { tactic = it }

            source.cat.forEach { category -> addCat(category) }
            // forNumber returns null for numbers with no matching CreativeAttribute constant, so
            // those attributes are dropped instead of failing the mapping.
            source.attr.forEach { attributeNumber ->
                CreativeAttribute.forNumber(attributeNumber)?.let { addAttr(it) }
            }

            // An unknown protocol number leaves protocol unset.
            Protocol.forNumber(source.protocol)?.let { protocol = it }

            source.language?.let { language = it }

            source.dealid?.let { dealid = it }
        }.build()
}
