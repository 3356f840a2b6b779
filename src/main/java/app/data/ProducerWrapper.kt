/*
 * Adapts a plain function to DataProducer; produce passes each request straight to it and returns
 * its result.
 */
package app.data

import store.DataProducer
import store.DataRequest

internal class ProducerWrapper<T>(produceNewData: (DataRequest) -> T) : DataProducer<T> {

    private val producer = produceNewData

    override fun produce(request: DataRequest): T? {
        return producer.invoke(request)
    }
}
