/*
 * Two coroutine bodies that write new data into EpisodeDownloadViewModel.uiState. classId 0 takes
 * a Map and puts it in one slot of EpisodeDownloadState. classId 1 takes a list of
 * DownloadedEpisode, turns it into a map from episode hash to quality, and puts that in another
 * slot. invoke builds a fresh instance through create, which carries the value in argument, and
 * then runs invokeSuspend on that instance.
 */
package app.episodes.download;

import T9.B0_2;

import app.model2.DownloadedEpisode;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.E_2;
import kotlin.collections.W_2;
import kotlin.jvm.functions.Function2;

public final class StateUpdateLambda extends k8.i_2 implements Function2 {
    public final int classId;
    /**
     * The only non-final field. create sets it on the new instance and invokeSuspend reads it, so
     * the body depends on create having run first.
     */
    public Object argument;
    /**
     * create passes this on to every copy, so all updates go to the same uiState.
     */
    public final EpisodeDownloadViewModel viewModel;

    public StateUpdateLambda(EpisodeDownloadViewModel viewModel, i8.c continuation, int classId) {
        super(2, continuation);
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final i8.c create(Object value, i8.c continuation) {
        switch (classId) {
            case 0:
                StateUpdateLambda mapLambda = new StateUpdateLambda(this.viewModel, continuation, 0);
                mapLambda.argument = value;
                return mapLambda;
            default:
                StateUpdateLambda listLambda = new StateUpdateLambda(this.viewModel, continuation, 1);
                listLambda.argument = value;
                return listLambda;
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (classId) {
            case 0:
                // The cast to Map or List throws ClassCastException if the caller passes the other
                // kind of value for this classId.
                return ((StateUpdateLambda) create((Map) value, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StateUpdateLambda) create((List) value, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (classId) {
            case 0:
                Map map = (Map) this.argument;
                j8.a_2 suspended = j8.a_2.COROUTINE_SUSPENDED;
                i8.e_2.x(result);
                B0_2 stateFlow = this.viewModel.uiState;
                while (true) {
                    // Each pass reads the value again and builds the copy from it, so a false
                    // result from j leads to another attempt based on the latest value. The loop
                    // ends only when j returns true.
                    Object current = stateFlow.getValue();
                    Object previous = current;
                    // The map fills the seventh argument after previous, and 8127 is passed as the
                    // last argument.
                    if (!stateFlow.j(current, EpisodeDownloadState.copy((EpisodeDownloadState) previous, null, false, null, null, null, null, map, false, null, null, null, 8127))) {
                    } else {
                        return Unit.INSTANCE;
                    }
                }
            default:
                List episodeList = (List) this.argument;
                j8.a_2 suspendedState = j8.a_2.COROUTINE_SUSPENDED;
                i8.e_2.x(result);
                List<DownloadedEpisode> episodes = episodeList;
                // The starting capacity comes from W_2.a applied to E_2.q(episodes, 10) and is
                // raised to at least 16, so an empty list still gets a map of capacity 16.
                int capacity = W_2.a(E_2.q(episodes, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap qualityByHash = new LinkedHashMap(capacity);
                for (DownloadedEpisode episode : episodes) {
                    // Keys are episodeHash, so a repeated hash keeps the quality of the later
                    // episode. The key still keeps its first position, since LinkedHashMap keeps
                    // the order in which keys were first inserted.
                    qualityByHash.put(episode.episodeHash, episode.quality);
                }
                B0_2 listStateFlow = this.viewModel.uiState;
                while (true) {
                    Object currentState = listStateFlow.getValue();
                    Object previousState = currentState;
                    // The built map fills the sixth argument after previous, with 8159 as the last
                    // argument.
                    if (!listStateFlow.j(currentState, EpisodeDownloadState.copy((EpisodeDownloadState) previousState, null, false, null, null, null, qualityByHash, null, false, null, null, null, 8159))) {
                    } else {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
