/*
 * Implements, as one Function1 switched by kind, the steps of the view model's report and upload
 * pipelines. Each step takes the repositories, ids and subjects it needs from the captured view
 * model. Kinds 0 and 4 report given details, kind 1 requests upload URLs, kind 2 runs an upload
 * that can be cancelled, kind 3 completes a multipart upload, kind 5 pairs a reason with user
 * details, and every other kind reports a reason alone. Most steps return observables meant for
 * switchMap.
 */
package io.wondrous.sns.broadcast.reportStream;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.wondrous.sns.broadcast.video.RxVideoEventsLambda0;
import io.wondrous.sns.data.MediaRepository;
import io.wondrous.sns.data.model.SnsUserDetails;
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData;
import io.wondrous.sns.data.model.broadcast.report.ReportDetails;
import io.wondrous.sns.data.model.broadcast.report.ReportStreamReason;
import io.wondrous.sns.data.model.media.MediaUploadData;
import io.wondrous.sns.data.model.media.MediaUploadStatus;
import io.wondrous.sns.util.FileData;
import io.wondrous.sns.util.FileDataUtilsKt;

import java.util.Locale;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class ReportStreamViewModelLambda3 implements Function1 {
    public final int kind;
    public final ReportStreamViewModel viewModel;

    public ReportStreamViewModelLambda3(ReportStreamViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object value) {
        ReportStreamViewModel model = viewModel;
        switch (kind) {
            case 0:
            case 4: {
                ReportDetails details = (ReportDetails) value;
                Observable userDetailsObservable = model.getUserDetailsObservable();
                // Each user details emission is handed to ReportStreamViewModelLambda86 kind 0,
                // which builds and sends the report and wraps the outcome in a Result.
                return userDetailsObservable.switchMap(
                        new ReportStreamViewModelLambda8(new ReportStreamViewModelLambda86(0, details, model), 9));
            }
            case 1: {
                // requests the upload url(s), one per 50 MB part
                MediaRepository mediaRepository = model.getMediaRepository();
                FileData data = (FileData) value;
                String mimeType = data.getMimeType();
                // Same rounding as the view model: a 120 MB file needs 3 parts, while 50 MB or
                // less gives 1 part and takes the single URL branch.
                int parts = (int) Math.ceil((double) data.getSizeInBytes() / FileDataUtilsKt.getMegabyteToByte(50L));
                if (parts == 1) {
                    return mediaRepository.getUploadSingleFileUrl("video-report",
                                    FileDataUtilsKt.getMediaType(mimeType), mimeType.toLowerCase(Locale.US))
                            .map(new ReportStreamViewModelLambda8(new ReportStreamViewModelLambda80(data, 0), 6));
                }
                return mediaRepository.getUploadMultipartUrls("video-report",
                                FileDataUtilsKt.getMediaType(mimeType), parts, mimeType.toLowerCase(Locale.US))
                        .map(new ReportStreamViewModelLambda8(new ReportStreamViewModelLambda80(data, 1), 7));
            }
            case 2: {
                MediaRepository mediaRepository = model.getMediaRepository();
                Observable mediaUploadCancelled = model.getMediaUploadCancelled();
                MediaUploadData mediaUpload = (MediaUploadData) value;
                // Any other MediaUploadData subtype leaves upload null.
                Observable upload = mediaUpload instanceof MediaUploadData.SingleFileUpload
                        ? mediaRepository.uploadFile((MediaUploadData.SingleFileUpload) mediaUpload)
                        .takeUntil(mediaUploadCancelled)
                        : mediaUpload instanceof MediaUploadData.MultiPartUpload
                        ? mediaRepository.uploadFileByParts((MediaUploadData.MultiPartUpload) mediaUpload,
                        FileDataUtilsKt.getMegabyteToByte(50L)).takeUntil(mediaUploadCancelled) : null;
                // On the first cancel the merged stream emits one extra item, mapped by
                // RxVideoEventsLambda0 kind 6.
                return Observable.merge(upload, mediaUploadCancelled.take(1L)
                        .map(new ReportStreamViewModelLambda8(new RxVideoEventsLambda0(6), 8)));
            }
            case 3: {
                MediaUploadStatus.CompleteMultiPartUpload upload = (MediaUploadStatus.CompleteMultiPartUpload) value;
                // a failed completion ends without reporting
                Function<Throwable, ObservableSource<String>> completeOnError = throwable -> Observable.empty();
                return model.getMediaRepository().completeMultiPartUpload(upload.getUploadId(), upload.getETags())
                        .onErrorResumeNext(completeOnError);
            }
            case 5: {
                Pair pair = (Pair) value;
                ReportStreamReason reason = (ReportStreamReason) pair.getFirst();
                Observable userDetailsObservable = model.getUserDetailsObservable();
                // Pairs the reason with each user details emission, through
                // ReportStreamViewModelLambda88 kind 0.
                return userDetailsObservable.map(
                        new ReportStreamViewModelLambda8(new ReportStreamViewModelLambda88(reason, 0), 10));
            }
            default: {
                Pair pair = (Pair) value;
                ReportStreamReason reason = (ReportStreamReason) pair.getFirst();
                SnsUserDetails userDetails = (SnsUserDetails) pair.getSecond();
                // Reports the reason with no text and no media URL, and without wrapping errors in
                // a Result.
                return model.getReportBroadcasterUseCase().report(new ReportBroadcastData(model.getBroadcastId(),
                        userDetails, model.getBroadcastSource(), new ReportDetails(reason, null, null)));
            }
        }
    }
}
