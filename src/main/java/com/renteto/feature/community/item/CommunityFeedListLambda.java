package com.renteto.feature.community.item;

public final class CommunityFeedListLambda implements kotlin.jvm.functions.Function1 {

    public final kotlin.jvm.functions.Function2 callback;
    public final i1.u0_2 feedState;
    public final i1.E1_2 dispatcher;
    public final android.content.Context context;
    public final com.renteto.data.channel.Channel channel;
    public final i1.u0_2 listState;
    public final i1.u0_2 loadingState;
    public final i1.u0_2 refreshState;
    public final com.renteto.feature.community.CommunityListViewModel viewModel;
    public final i1.u0_2 scrollState;

    /**
     * The constructor order matches the order passed to populateStaggeredGrid; four parameters
     * share the type i1.u0_2, so swapping two of them still compiles but sends the wrong value to
     * each position.
     */
    public CommunityFeedListLambda(kotlin.jvm.functions.Function2 callback, i1.u0_2 feedState, i1.E1_2 dispatcher, android.content.Context context, com.renteto.data.channel.Channel channel, i1.u0_2 listState, i1.u0_2 loadingState, i1.u0_2 refreshState, com.renteto.feature.community.CommunityListViewModel viewModel, i1.u0_2 scrollState) {
        this.callback = callback;
        this.feedState = feedState;
        this.dispatcher = dispatcher;
        this.context = context;
        this.channel = channel;
        this.listState = listState;
        this.loadingState = loadingState;
        this.refreshState = refreshState;
        this.viewModel = viewModel;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        // The incoming argument is placed last in the call, after all captured values.
        K0.G_2 lazyListScope = (K0.G_2) scopeArg;
        return MultipleTypeFeedListKt.populateStaggeredGrid(
            callback,
            feedState,
            dispatcher,
            context,
            channel,
            listState,
            loadingState,
            refreshState,
            viewModel,
            scrollState,
            lazyListScope
        );
    }
}
