/*
 * Wraps a URL response into MediaUploadData with the captured file. Kind 0 takes a single upload
 * URL string, and every other kind takes a multipart response with its upload id and part URLs.
 */
package io.wondrous.sns.broadcast.reportStream;

import io.wondrous.sns.data.model.media.MediaUploadData;
import io.wondrous.sns.data.model.media.UploadMultipartResponse;
import io.wondrous.sns.util.FileData;

import kotlin.jvm.functions.Function1;

public final class ReportStreamViewModelLambda80 implements Function1 {
    public final int kind;
    public final FileData fileData;

    public ReportStreamViewModelLambda80(FileData fileData, int kind) {
        this.kind = kind;
        this.fileData = fileData;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                return new MediaUploadData.SingleFileUpload((String) value, fileData);
            default:
                // The upload id and part URLs are copied unchanged, so each part URL stays at the
                // index the service returned.
                UploadMultipartResponse response = (UploadMultipartResponse) value;
                return new MediaUploadData.MultiPartUpload(response.getUploadId(), response.getUploadPartUrls(),
                        fileData);
        }
    }
}
