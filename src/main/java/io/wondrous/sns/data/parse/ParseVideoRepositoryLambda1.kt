/*
 * Wraps a Kotlin function so RxJava can use it as either a Function or a Consumer, forwarding each
 * call to a static helper along with the wrapped function and the incoming value. apply uses
 * classId to pick both the helper and the concrete function class it expects, while accept ignores
 * classId entirely. Every branch casts the stored function to one concrete class, so the function
 * supplied at construction must match what its classId expects, or the call throws
 * ClassCastException.
 */
package io.wondrous.sns.data.parse

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * The field is typed loosely as Function1<*, *>, but its concrete class is the real contract. An
 * instance holding a ParseVideoRepositoryLambda0 fails on accept, and one holding a
 * ParseVideoRepositoryLambda30 fails on every apply branch.
 */
class ParseVideoRepositoryLambda1 constructor(
        val function: Function1<*, *>,
        val classId: Int) : Function<Any?, Any?>, Consumer<Any?> {
    /**
     * Always treats the stored function as ParseVideoRepositoryLambda30, whatever classId holds.
     */
    override fun accept(p1: Any?) {
		ParseVideoRepository.r8Lambda6Jb9QMrj8h_fll61CmFe7pAKXUU(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda30, p1)
    }

    /**
     * There is no branch for 12, so classId 12, like any value outside 0 to 28, reaches else and
     * is cast to ParseVideoRepositoryLambda0. Most branches expect ParseVideoRepositoryLambda0,
     * and only 1, 15, 22 and 23 expect something else.
     */
    override fun apply(p1: Any?) = when (classId) {
        0 ->  ParseVideoRepository.r8LambdaOxHz6tudmyb4gjOnaTmhrsTFZRQ(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		// This is the only branch routed to ParseVideoGuestRepository instead of
		// ParseVideoRepository, and it expects a ParseVideoGuestRepositoryLambda1.
		1 ->  ParseVideoGuestRepository.r8LambdaPRkLKBipPs5E6lUp7Ll8dxSV8HA(function as io.wondrous.sns.data.parse.ParseVideoGuestRepositoryLambda1, p1)
		2 ->  ParseVideoRepository.r8LambdaGVaWorA6jysEkQL7p_5IXf9h2QI(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		3 ->  ParseVideoRepository.r8LambdafrgEmTfoavUAjMx0_hobbAm_HGU(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		4 ->  ParseVideoRepository.r8LambdadU_HQTYViPg5NRYqWPL_DDAw7D4(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		5 ->  ParseVideoRepository.r8LambdacMxsoRtMA56MZ7THVoLDqd7iUGw(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		6 ->  ParseVideoRepository.r8Lambdasoa_X5nEZYxt1YTqZ8i7W7ptPm4(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		7 ->  ParseVideoRepository.r8Lambda2tpjamyPEoazOXCEVeV5me4FejQ(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		8 ->  ParseVideoRepository.r8Lambda8JNsvx54Ca8dGhVgWMjGuC_Nq0s(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		9 ->  ParseVideoRepository.r8LambdaPVBEI9VgKjIToD8Rcdf9jF_Gbo4(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		10 ->  ParseVideoRepository.r8LambdahRsVx2oKxjAKW5_MHrUulbmpvDQ(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		11 ->  ParseVideoRepository.r8Lambda6OMrxMDlIoYok4zo_A8het4RIM4(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		13 ->  ParseVideoRepository.r8LambdaoZ4PNeRNQ7yjNKrIGt7e3Dd2UuE(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		14 ->  ParseVideoRepository.r8LambdabGHhdmn8bMgl4kgcboCfQTY0YV4(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		// Branches 15, 22 and 23 expect function classes from other packages but still call
		// ParseVideoRepository helpers.
		15 ->  ParseVideoRepository.r8LambdayqOeShNni6VjkGaaXbGtz3VJoiI(function as io.wondrous.sns.fans.FansViewModelLambda22, p1)
		16 ->  ParseVideoRepository.r8LambdaLVjI2ZfwbBJk8t1Gbeu0qAbl5RI(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		17 ->  ParseVideoRepository.r8LambdaG81h1QAlx_7m0FvPqq_OJMCcL_g(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		18 ->  ParseVideoRepository.r8Lambda8uxSzBgD_RlrbfPbZdTFiAEruH4(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		19 ->  ParseVideoRepository.r8LambdaxtPCI_x0wwd8UCgETZm1eicpFY0(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		20 ->  ParseVideoRepository.r8LambdanTeCiKGhGbFHr4tbBiQwx0Onq74(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		21 ->  ParseVideoRepository.r8LambdaJ_S5pWQdG1hDVNJ9InFEkRmhV_I(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		22 ->  ParseVideoRepository.r8LambdaTFsduzr8JNzeIHx4TFPGF4xve4Y(function as io.wondrous.sns.data.model.DataSnsUserDetailsLambda0, p1)
		23 ->  ParseVideoRepository.r8LambdaQ2QyvjlRED_57UNUnMbKmEcbL4o(function as io.wondrous.sns.data.search.LiveFiltersSourceLambda0, p1)
		24 ->  ParseVideoRepository.r8Lambda_oC_KddFU1nUAGiUPlGT5zCHKlQ(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		25 ->  ParseVideoRepository.r8Lambda_ElvRghCtupqQd3s_L9Qg7W9fig(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		26 ->  ParseVideoRepository.r8LambdajOMLpXnD0Kmd1u7mSQqbWZB5giM(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		27 ->  ParseVideoRepository.r8LambdaQWz6VQRjp8zX2zAnqdnUHK8zzx8(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
		28 ->  ParseVideoRepository.r8Lambdaf8P2aLnx60mkRuuZSdl5ha44Zfs(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
        else ->  ParseVideoRepository.r8LambdaPKGPXb9g4mHN0nLN2ORPMs5uIv4(function as io.wondrous.sns.data.parse.ParseVideoRepositoryLambda0, p1)
    }
}
