package io.wondrous.sns.api.tmg;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.generator.TmgApiGeneratorBuilder;

import sns.experimental.SnsInternal;

/**
 * Makes generators of further REST APIs that share the library's Gson and REST client.
 */
@SnsInternal
public interface TmgApiGeneratorFactory {

    TmgApiGeneratorBuilder generatorBuilder();

    Gson gson();
}
