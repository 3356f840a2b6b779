package net.landevex

/**
 * Marks a service method whose protobuf request and answer travel as JSON instead of protobuf
 * bytes (read by NetworkInterceptor and ResponseAdapterFactory).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ProtoOptOut
