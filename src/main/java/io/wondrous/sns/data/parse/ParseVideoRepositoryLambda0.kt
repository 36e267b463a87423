/*
 * Packs many single-argument callbacks into one Kotlin Function1 class. Each instance stores a
 * ParseVideoRepository and a classId, and invoke uses the classId to choose which static
 * ParseVideoRepository method receives the repository and the argument. The argument is cast to
 * the type that method takes, so the classId decides what input an instance accepts, and a
 * mismatched or null argument makes the cast throw. Both fields are val, so an instance's
 * behaviour is fixed at construction.
 */
package io.wondrous.sns.data.parse

import io.wondrous.sns.api.parse.model.ParseSnsVideo

class ParseVideoRepositoryLambda0 constructor(
        val repository: ParseVideoRepository,
        val classId: Int) : Function1<Any?, Any?> {
    /**
     * Ids 0 through 28 each have their own branch; any other value, negative or above 28, falls to
     * else and is treated as a List. Example: classId 3 with a Map argument calls
     * r8LambdaznY18vJ0rZSa6zeK4ienI1nTOuk(repository, map).
     */
    override fun invoke(p1: Any?) = when (classId) {
        0 ->  ParseVideoRepository.r8Lambda6OEIkgA83Ctd70_tc363oJilQuA(repository, p1 as Map<*, *>)
		// Ids 1, 4, 8 and 26 take a Throwable, 5 takes a String, 9 takes a ParseSnsVideo, and 16
		// and else take a List; every other branch takes a Map.
		1 ->  ParseVideoRepository.r8LambdaVU3_K4YWMVjnRjAlmXLrNKwGbms(repository, p1 as Throwable)
		2 ->  ParseVideoRepository.r8LambdaGnPFYPDpcDKCf_cP7nsTgrlXT0A(repository, p1 as Map<*, *>)
		3 ->  ParseVideoRepository.r8LambdaznY18vJ0rZSa6zeK4ienI1nTOuk(repository, p1 as Map<*, *>)
		4 ->  ParseVideoRepository.r8LambdafBGR5VJxtLjnQhhgAPpxc_LqY8c(repository, p1 as Throwable)
		5 ->  ParseVideoRepository.r8LambdauxMyDP3XkH8JoqBPgq6cp_Rx6xo(repository, p1 as String)
		6 ->  ParseVideoRepository.r8Lambda8XFAUV22Su9K52BfZhlN_uYRPZ0(repository, p1 as Map<*, *>)
		7 ->  ParseVideoRepository.r8LambdaFTSzVG1GEB_u4_AEvbN1VupEVbU(repository, p1 as Map<*, *>)
		8 ->  ParseVideoRepository.r8LambdaW1MCZG6EoVhLGlYMLycoYxQQhjM(repository, p1 as Throwable)
		// Unlike its neighbours, this branch passes the argument first and the repository second.
		9 ->  ParseVideoRepository.r8LambdaFHX4oZ_UpSqDqreFSNYuxnu57Uc(p1 as ParseSnsVideo, repository)
		10 ->  ParseVideoRepository.r8Lambdaz89TuyhVrMgJ0vry5Qg_tpPAG9M(repository, p1 as Map<*, *>)
		11 ->  ParseVideoRepository.r8Lambdaop0Tpn4xGpSe5LHlWc4UmotB1B0(repository, p1 as Map<*, *>)
		12 ->  ParseVideoRepository.r8LambdaDL7RgcjRl3uOYDMUiO7TwPDvA_U(repository, p1 as Map<*, *>)
		13 ->  ParseVideoRepository.r8LambdaDnplWvJGmfx10GXJS4ao41HQZKI(repository, p1 as Map<*, *>)
		14 ->  ParseVideoRepository.r8LambdalKbZ0NujjO7ZE_9EWEtsopQntS0(repository, p1 as Map<*, *>)
		15 ->  ParseVideoRepository.r8Lambda_Pbmo9czprVzlhk699OZOnI805w(repository, p1 as Map<*, *>)
		16 ->  ParseVideoRepository.r8Lambdaz5sTBmJpHItSWdWNRYjzD0GFtwE(repository, p1 as List<*>)
		17 ->  ParseVideoRepository.r8LambdaQ_jNj2I95NkiOmFBaZDqKqRSCUk(repository, p1 as Map<*, *>)
		18 ->  ParseVideoRepository.r8LambdaqKNM0DZkWi9M_0ZBY0lGCMc_Q8A(repository, p1 as Map<*, *>)
		19 ->  ParseVideoRepository.r8LambdaiydzOb35OtqgFWqT_8Mm9n7GsZY(repository, p1 as Map<*, *>)
		20 ->  ParseVideoRepository.r8LambdaiIwpan9ORawgr3_0hKRHTPHEKfM(repository, p1 as Map<*, *>)
		21 ->  ParseVideoRepository.r8LambdaAavPoKNq7EkcWiPZSTm8UV9BC28(repository, p1 as Map<*, *>)
		22 ->  ParseVideoRepository.r8LambdafhmTH7EXYqbz0f8DBY_c6XEYhoc(repository, p1 as Map<*, *>)
		23 ->  ParseVideoRepository.r8LambdaMrWrqQXStdzMnF14RSA93ENPDAk(repository, p1 as Map<*, *>)
		24 ->  ParseVideoRepository.r8LambdalSZ4ujLSQwBLPK80IFIbpZzWXVY(repository, p1 as Map<*, *>)
		25 ->  ParseVideoRepository.r8LambdalSZzb4UObOiCfHAe7_Q7AbnsKPs(repository, p1 as Map<*, *>)
		26 ->  ParseVideoRepository.r8LambdaDwFfHKHXy87pjhwNjcbW7wOKndQ(repository, p1 as Throwable)
		27 ->  ParseVideoRepository.r8LambdaCdZkCK2d1KqC7mhjRfp30GlzkLI(repository, p1 as Map<*, *>)
		28 ->  ParseVideoRepository.r8Lambda_ERzuASTo_fZYiqAppmZed6pWCk(repository, p1 as Map<*, *>)
        else ->  ParseVideoRepository.r8LambdaaMaALqgv_i8CD6ccTZ8CfmkIniQ(repository, p1 as List<*>)
    }
}
