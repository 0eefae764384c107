// Stand-in for Amplify's S3 storage plugin (com.amplifyframework:aws-storage-s3; not served
// here): the contract that gives the key prefix of an access level.
package com.amplifyframework.storage.s3.configuration;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageAccessLevel;
import com.amplifyframework.storage.StorageException;

public interface AWSS3PluginPrefixResolver {

    void resolvePrefix(StorageAccessLevel accessLevel, String targetIdentityId,
                       Consumer<String> onSuccess, Consumer<StorageException> onError);
}
