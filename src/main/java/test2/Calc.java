/*
 * Simulates choosing among local_grooms candidates taken in index order: each candidate gets a
 * value jaun and a noisy copy impr drawn around it. Calc_bride and Calc_PC build acceptance
 * thresholds w by backward induction over a 100-cell grid of values and signals, using the Bayes
 * tables from form_data. reCalc_grooms or reCalc_PC_data then draws random candidates, and
 * matchmake, decidePC or decidePCexp picks the first index that clears its threshold. The PC
 * variant maps normalized values to MHz, MB and GB specs and compares the utility u = jaun *
 * desired_price - price against the threshold U_kr. In repeated mode each accepted candidate
 * shrinks M_w and M_s by 1.02 and recomputes the later thresholds, raised by that candidate's
 * value plus divorce. init must run first, since it allocates the arrays the other methods write.
 */
package test2;

import java.util.Random;

class Calc extends Gauss {

	/*
	 * Pradiniai duomenys
	 */
	
	double M_w = 1; // maksimali nuotaka (neatrinkta) praejusiu kremu varianto
	/**
	 * Grid half-widths: wi spans [-M_w, M_w) and signals span [-M_s, M_s), each in 100 cells; init
	 * resets both to 1, and each accepted candidate in repeated mode divides both by 1.02.
	 */
	double M_s = 1; // maksimali nuotaka (neatrinkta) insesu varianto
	/**
	 * init overwrites both: Sigma_w spreads the prior and the drawn values, and Sigma_s spreads
	 * impr around jaun and the signal around each grid value.
	 */
	double Sigma_w = 0.25; //standartinis nuokrypis kremu interpretacijos
	double Sigma_s = 0.05; //standartinis nuokrypis insesu interpretacijos
	/**
	 * wi is the value grid; g1, g2 and g3 are normalized specs, where 0 maps to vid_* and 1 to the
	 * maximum; g rows hold the specs in real units; u is each candidate's utility and U_kr its
	 * utility threshold.
	 */
	double wi[], g1[], g2[], g3[], g[][], u[], U_kr[];

	/**
	 * ps_s is the signal marginal, p_sw the joint table and p_w_s the posterior of value given
	 * signal; rel is the backward-induction table, jaun the values, impr their noisy copies and w
	 * the thresholds.
	 */
	double ps_s[], p_sw[][], impr[], p_w_s[][], jaun[], rel[][], w[];

	/**
	 * Unit prices; reCalc_PC_data saves them into max_*_price and then lowers them index by index.
	 */
	double mhz_price = 0.4, mb_price = 1, gb_price = 6;
	double max_mhz_price = 0;
	double max_mb_price = 0;
	double max_gb_price = 0;
	/**
	 * Spec maxima; vid_* is set to half of each, so with m_mhz 3000 a normalized x becomes x *
	 * 1500 + 1500 MHz.
	 */
	double m_mhz = 3000, m_mb = 1024, m_gb = 250;
	double max_price = 3724;
	double desired_price = 0;

	/**
	 * Weights of each normalized spec in jaun and in the PC thresholds.
	 */
	double mhz_weight = 0;
	double mb_weight = 0;
	double gb_weight = 0;
	double vid_mhz = 0;
	double vid_mb = 0;
	double vid_gb = 0;

	/**
	 * Price of each PC candidate at the unit prices in force when it was drawn.
	 */
	double pr[];

	int months = 12;
	int years = 0;
	boolean user_input = false;

	/**
	 * daug[0] is 1 and daug[i] is 1 + 1.5 * miu * i for i >= 1, the divisor applied to the prices
	 * after index i.
	 */
	double daug[];

	/*
	 * Kintamieji atliekant simuliacija
	 */

	int local_grooms, best_groom;
	/**
	 * best_groom is an index; the three doubles are its impr, jaun and u.
	 */
	double impr_of_best, good_of_best, ut_of_best;

	/*
	 * Duomenys apie automatizuotos poros kremu sivestis
	 */

	double marr_impr[] = new double[100], marr_good[] = new double[100],
			marr_ut[] = new double[100]; // pazangumas ir jauna puoseliaujanti
											// porele
	int marr_groom[] = new int[100]; // numeris poreles kremo, su kuriuo
										// susituokta
	double old_w[] = new double[100], next_w[] = new double[100], all_w[][] = new double[100][100]; // pradinis
																							// ir
																							// kintantis
																							// potencialaus
																							// ziedininko
																							// sivestys

	int data[] = new int[100];
	double randata[] = new double[100];

	/*
	 * Kintamieji perduodami is vartotojo sasajos
	 */

	double miu, waiting, divorce;
	/**
	 * multiple == 1 selects repeated mode; any other value stops at the first accepted candidate.
	 */
	int uzd_var, multiple;
	/**
	 * num counts accepted candidates, m is the last index tried and p the last accepted index (-1
	 * for none); reCalc_PC_exp1 resets these and reCalc_PC_exp2 advances them.
	 */
	int num = 0, m = -1, p = -1;
	boolean cont = true;
	
	double exp_mhz = 0, exp_mb = 0, exp_gb = 0, exp_pr = 0; 

	/**
	 * Builds the Bayes tables from the prior p_w over wi, so wi must be set first: p_sw[i][j] is
	 * p_w[j] times the mass of signal cell i around wi[j], ps_s sums each row into the signal
	 * marginal, and p_w_s[i][j] is the posterior of value i given signal j.
	 */
	void form_data(double[] p_w) {

		for (int i = 0; i < 100; i++) {
			// Signal grid point, e.g. M_s = 1 and i = 25 give -0.5.
			double s = 2 * M_s / 100 * i - M_s;
			for (int j = 0; j < 100; j++) {
				p_sw[i][j] = p_w[j] * probability(Sigma_s, s, wi[j], 2 * M_s);
			}
		}

		double sum;
		for (int i = 0; i < 100; i++) {
			sum = 0;
			for (int j = 0; j < 100; j++) {
				sum += p_sw[i][j];
			}
			ps_s[i] = sum;
		}

		for (int i = 0; i < 100; i++) {
			for (int j = 0; j < 100; j++) {
				// Dividing by the marginal makes each column j of p_w_s sum to 1 over i.
				p_w_s[i][j] = p_sw[j][i] / ps_s[j];
			}
		}

	}

	/**
	 * Posterior mean of the value given signal cell j.
	 */
	double Nth_sum(int j) {
		double sum = 0;
		for (int i = 0; i < 100; i++) {
			sum += wi[i] * p_w_s[i][j];
		}
		return sum;
	}

	/**
	 * Expected row i of rel over signals, weighted by ps_s; column 100 adds nothing, since
	 * form_data writes ps_s only for 0 to 99 and ps_s[100] stays zero from init.
	 */
	double Nth_1less_sum(int i) {
		double sum = 0;
		for (int j = 0; j < 101; j++) {
			sum += rel[i][j] * ps_s[j];
		}
		return sum;
	}

	/**
	 * Prior centred on sns; the last stage accepts anything (threshold -M_s), and each earlier
	 * stage compares stopping against the expected value of continuing.
	 */
	double[] Calc_bride(double d_bride, double d_groom, double sns) {

		double w[] = new double[100];
		double p_w[] = new double[100];
		int i, j;

		for (i = 0; i < 100; i++) {
			// e.g. M_w = 1: i = 0 gives -1, i = 50 gives 0 and i = 99 gives 0.98.
			wi[i] = 2 * M_w / 100 * i - M_w;
			p_w[i] = probability(Sigma_w, wi[i], sns, 2 * M_w);
		}

		form_data(p_w);

		for (j = 0; j < 100; j++) {
			// At the last stage, stopping on signal j is worth its posterior mean.
			rel[local_grooms - 1][j] = Nth_sum(j);
		}

		// The local w has 100 entries, so local_grooms must be 1 to 100.
		w[local_grooms - 1] = -M_s;

		for (i = local_grooms - 2; i >= 0; i--) {
			// tt is the value of passing stage i and going on; rel[i][j] keeps the better of that
			// and stopping on signal j.
			double tt = Nth_1less_sum(i + 1);

			for (j = 0; j < 100; j++) {
				rel[i][j] = Math.max(tt, rel[local_grooms - 1][j]);
			}

			// Calc_min scans only columns 0 to local_grooms - 1 of row i, not all 100 signals.
			w[i] = Calc_min(i);
		}
		return w;
	}

	/**
	 * Same induction as Calc_bride but ending at threshold last; wi is not rebuilt, so it keeps
	 * the grid of the last Calc_bride or Calc_PC call while p_w uses the current M_w.
	 */
	double[] Calc_bride_next(double d_bride, double d_groom, double last,
			double sns) {

		// last - pats tobuliausias groomas

		double w[] = new double[100];
		double p_w[] = new double[100];
		int i, j;

		for (i = 0; i < 100; i++) {
			p_w[i] = probability(Sigma_w, 2 * M_w / 100 * i - M_w, sns,
					2 * M_w);
		}

		form_data(p_w);

		for (i = 0; i < 100; i++) {
			rel[local_grooms - 1][i] = Nth_sum(i);
		}

		w[local_grooms - 1] = last;

		for (j = local_grooms - 2; j >= 0; j--) {
			double tt = Nth_1less_sum(j + 1);

			for (i = 0; i < 100; i++) {
				rel[j][i] = Math.max(tt, rel[local_grooms - 1][i]);
			}
			w[j] = Calc_min(j);

		}
		return w;
	}

	/**
	 * Runs a whole simulation: thresholds, then random candidates, then acceptance; the local
	 * old_w and next_w hide the fields, and all_w is reallocated, so columns from an earlier run
	 * are gone.
	 */
	void reCalc_bride(double d_bride, double d_groom, int Uzd) {
		double old_w[] = new double[100], next_w[] = new double[100];
		all_w = new double[100][100];

		w = Calc_bride(d_bride, d_groom, miu);

		int i;
		for (i = 0; i < local_grooms; i++) {
			old_w[i] = w[i];
			all_w[i][0] = w[i];
		}

		// Candidates are drawn after w, so the thresholds never depend on them.
		reCalc_grooms();

		if (multiple == 1) {

			// These m, p and cont are locals hiding the fields that reCalc_PC_exp2 uses.
			num = 0;
			int m = -1;
			int p = -1;
			boolean cont = true;
			// Each search starts at m + 1, so the loop ends within local_grooms steps, when
			// matchmake returns -1.
			while (cont) {
				m = matchmake(m + 1);
				cont = (m != -1) && (m < local_grooms) && (m != p);
				if (cont) {
					// A later candidate replaces the current one only if its impr is higher by at
					// least divorce, e.g. impr[p] 0.4 with divorce 0.1 needs 0.5.
					if ((p == -1) || (impr[m] >= (impr[p] + divorce))) {
						p = m;
						num++;
						marr_impr[num - 1] = impr[m];
						marr_good[num - 1] = jaun[m];
						marr_groom[num - 1] = m;

						// Shrinks both grids before the next thresholds; after three acceptances
						// M_w is 1 / 1.02^3, about 0.942, until init resets it.
						M_w /= 1.02;
						M_s /= 1.02;

						next_w = Calc_bride_next(d_bride, d_groom, impr[m]
								+ divorce, miu);

						// next_w[i] becomes w[m + 1 + i], raised by impr[m] + divorce; thresholds
						// up to m are kept.
						for (i = 0; i < local_grooms - m - 1; i++)
							w[i + m + 1] = next_w[i] + impr[m] + divorce;

						// Column num of all_w snapshots the thresholds after acceptance num;
						// column 0 holds the first set.
						for (i = 0; i < local_grooms; i++)
							all_w[i][num] = w[i];
					}
				}
			}
			// best is the highest jaun over all candidates, whether accepted or not.
			best_groom = best();
			good_of_best = getGroomState(best_groom);
			impr_of_best = getImprState(best_groom);

		} else
		// multiple != 1 (pasirems iki pirmo pasitaikiusio)
		{

			num = 0;
			int m = matchmake(0);
			// -1: nobody passes, so no marriage is recorded and num stays 0.
			if (m != -1) {
				marr_impr[0] = impr[m];
				marr_good[0] = jaun[m];
				marr_groom[0] = m;

				// Slot 1 and all_w column 1 repeat slot 0, so with num 1 copy_all_bride_arrays
				// returns two identical columns.
				marr_impr[1] = impr[m];
				marr_good[1] = jaun[m];
				marr_groom[1] = m;
			}

			for (i = 0; i < local_grooms; i++) {
				all_w[i][0] = w[i];
				all_w[i][1] = w[i];
			}

			best_groom = best();
			good_of_best = getGroomState(best_groom);
			impr_of_best = getImprState(best_groom);

			num = (m != -1) ? 1 : 0;
		}

	}

	/**
	 * PC form of reCalc_bride: stores prices, maxima and weights, sets the midpoints vid_* to half
	 * of each maximum, then builds thresholds, draws PCs and accepts by utility.
	 */
	void reCalc_PC(double max_mhz, double max_mb, double max_gb,
			double mhz_pr, double mb_pr, double gb_pr, double mhz_w,
			double mb_w, double gb_w, double m_price, double d_price) {

		// global automatines kintamuju reiksmes
		mhz_price = mhz_pr;
		mb_price = mb_pr;
		gb_price = gb_pr;
		m_mhz = max_mhz;
		m_mb = max_mb;
		m_gb = max_gb;
		max_price = m_price;
		desired_price = d_price;

		mhz_weight = mhz_w;
		mb_weight = mb_w;
		gb_weight = gb_w;

		vid_mhz = m_mhz / 2;
		vid_mb = m_mb / 2;
		vid_gb = m_gb / 2;

		double old_w[] = new double[100], next_w[] = new double[100];
		all_w = new double[100][100];

		// Calc_PC runs before reCalc_PC_data, so it uses the given prices, not the discounted
		// ones.
		w = Calc_PC();

		int i;
		for (i = 0; i < local_grooms; i++) {
			old_w[i] = w[i];
			all_w[i][0] = w[i];
		}

		reCalc_PC_data();

		if (multiple == 1) {

			num = 0;
			int m = -1;
			int p = -1;
			boolean cont = true;
			while (cont) {
				m = decidePC(m + 1);

				cont = (m != -1) && (m < local_grooms) && (m != p);
				if (cont) {
					// Switching needs the gain in u to cover divorce plus the new PC's own price,
					// e.g. u[p] 100, divorce 10 and pr[m] 300 need u[m] >= 410.
					if ((p == -1)
							|| (u[m] >= (u[p] + divorce + pr[m]))) {
						p = m;
						num++;
						marr_impr[num - 1] = impr[m];
						marr_good[num - 1] = jaun[m];
						marr_groom[num - 1] = m;
						marr_ut[num - 1] = u[m];

						// getPCState rewrites row m of g and returns the same array.
						g = getPCState(m);

						M_w /= 1.02;
						M_s /= 1.02;

						// Later thresholds start from jaun[m] + divorce; Calc_PC_next also
						// rewrites all of U_kr, from unshifted thresholds and the prices that
						// reCalc_PC_data left discounted.
						next_w = Calc_PC_next(jaun[m] + divorce, miu);

						for (i = 0; i < local_grooms - m - 1; i++)
							w[i + m + 1] = next_w[i] + jaun[m] + divorce;

						for (i = 0; i < local_grooms; i++)
							all_w[i][num] = w[i];
					}
				}
			}
			best_groom = best_PC();
			good_of_best = getGroomState(best_groom);
			impr_of_best = getImprState(best_groom);
			ut_of_best = u[best_groom];
			g = getPCState(best_groom);

		} else {

			num = 0;
			int m = decidePC(0);
			if (m != -1) {
				marr_impr[0] = impr[m];
				marr_good[0] = jaun[m];
				marr_ut[0] = u[m];
				g = getPCState(m);

				marr_groom[0] = m;

				marr_impr[1] = impr[m];
				marr_good[1] = jaun[m];
				marr_ut[1] = u[m];

				marr_groom[1] = m;
			}

			for (i = 0; i < local_grooms; i++) {
				all_w[i][0] = w[i];
				all_w[i][1] = w[i];
			}

			best_groom = best_PC();
			g = getPCState(best_groom);
			good_of_best = getGroomState(best_groom);
			impr_of_best = getImprState(best_groom);
			ut_of_best = u[best_groom];

			num = (m != -1) ? 1 : 0;
		}
	}

	// krems isreiskiamas integralu, kiekvieno kremo akseje galima miestis - M_w
	// iki M_w
	double[] Calc_PC() {

		// Same induction as Calc_bride with prior mean miu, plus U_kr[i], the utility threshold of
		// a PC whose normalized specs equal w[i] times each weight.
		double w[] = new double[100];
		double p_w[] = new double[100];
		int i, j;

		for (i = 0; i < 100; i++) {
			wi[i] = 2 * M_w / 100 * i - M_w;
			p_w[i] = probability(Sigma_w, wi[i], miu, 2 * M_w);
		}

		form_data(p_w);

		for (j = 0; j < 100; j++) {
			rel[local_grooms - 1][j] = Nth_sum(j);
		}

		w[local_grooms - 1] = -M_s;

		// pirmas pradinis swapping'as - groomas suprantamas kaip blogiausias
		// kada gali tureti
		double temp1 = w[local_grooms - 1] * mhz_weight
				* (m_mhz - vid_mhz) + vid_mhz;
		// e.g. w = -1, mb_weight 0.5, m_mb 1024: -1 * 0.5 * 512 + 512 = 256 MB.
		double temp2 = w[local_grooms - 1] * mb_weight * (m_mb - vid_mb)
				+ vid_mb;
		double temp3 = w[local_grooms - 1] * gb_weight * (m_gb - vid_gb)
				+ vid_gb;
		// kr_price prices those specs, so U_kr has the same form as u = jaun * desired_price - pr.
		double kr_price = temp1 * mhz_price + temp2 * mb_price + temp3
				* gb_price;

		U_kr[local_grooms - 1] = w[local_grooms - 1] * desired_price - kr_price;

		for (i = local_grooms - 2; i >= 0; i--) {
			double tt = Nth_1less_sum(i + 1);

			for (j = 0; j < 100; j++) {
				rel[i][j] = Math.max(tt, rel[local_grooms - 1][j]);
			}

			w[i] = Calc_min(i);

			temp1 = w[i] * mhz_weight * (m_mhz - vid_mhz) + vid_mhz;
			temp2 = w[i] * mb_weight * (m_mb - vid_mb) + vid_mb;
			temp3 = w[i] * gb_weight * (m_gb - vid_gb) + vid_gb;
			kr_price = temp1 * mhz_price + temp2 * mb_price + temp3
					* gb_price;

			U_kr[i] = w[i] * desired_price - kr_price;
		}
		return w;
	}

	/**
	 * Same as Calc_PC but ending at threshold last and keeping the current wi; kr_price is
	 * Calc_PC's sum regrouped.
	 */
	double[] Calc_PC_next(double last, double sns) {

		double w[] = new double[100];
		double p_w[] = new double[100];
		int i, j;

		for (i = 0; i < 100; i++) {
			p_w[i] = probability(Sigma_w, 2 * M_w / 100 * i - M_w, sns,
					2 * M_w);
		}

		form_data(p_w);

		for (i = 0; i < 100; i++) {
			rel[local_grooms - 1][i] = Nth_sum(i);
		}

		w[local_grooms - 1] = last;

		double temp1 = w[local_grooms - 1] * mhz_weight;
		double temp2 = w[local_grooms - 1] * mb_weight;
		double temp3 = w[local_grooms - 1] * gb_weight;
		double kr_price = (temp1 * (m_mhz - vid_mhz) + vid_mhz) * mhz_price
				+ (temp2 * (m_mb - vid_mb) + vid_mb) * mb_price
				+ (temp3 * (m_gb - vid_gb) + vid_gb) * gb_price;

		U_kr[local_grooms - 1] = w[local_grooms - 1] * desired_price - kr_price;

		for (j = local_grooms - 2; j >= 0; j--) {
			double tt = Nth_1less_sum(j + 1);

			for (i = 0; i < 100; i++) {
				rel[j][i] = Math.max(tt, rel[local_grooms - 1][i]);
			}
			w[j] = Calc_min(j);

			temp1 = w[j] * mhz_weight;
			temp2 = w[j] * mb_weight;
			temp3 = w[j] * gb_weight;
			kr_price = (temp1 * (m_mhz - vid_mhz) + vid_mhz) * mhz_price
					+ (temp2 * (m_mb - vid_mb) + vid_mb) * mb_price
					+ (temp3 * (m_gb - vid_gb) + vid_gb) * gb_price;

			U_kr[j] = w[j] * desired_price - kr_price;
		}
		return w;
	}

	/**
	 * One interactive step of a run that reCalc_PC_exp1 started: accepts pcnum, optionally with
	 * user specs and price, and recomputes later thresholds; returns m on acceptance and 0 when p
	 * is set and pcnum is -1, past the end or equal to p.
	 */
	int reCalc_PC_exp2(int pcnum, double user_mhz, double user_mb,
			double user_gb, double user_price, boolean user_in) {
		m = pcnum;

		cont = (m != -1) && (m < local_grooms) && (m != p);
		user_input = user_in;

		// With nothing accepted yet (p == -1) the step runs even when cont is false.
		if (cont || p == -1) { //jei tinka
			if (user_input) { //jei vartotojas ivede kompuoterio duomenis
				// kita informacija turima

				g1[m] = (user_mhz - vid_mhz) / (m_mhz - vid_mhz);
				// Each spec is normalized as (value - vid) / (max - vid), e.g. 2250 MHz with m_mhz
				// 3000 gives 0.5.
				g2[m] = (user_mb - vid_mb) / (m_mb - vid_mb);
				g3[m] = (user_gb - vid_gb) / (m_gb - vid_gb);
				pr[m] = user_price;

				g = getPCState(m);
				// Unlike reCalc_PC_data, no waiting term is subtracted from this jaun.
				jaun[m] = g1[m] * mhz_weight + g2[m] * mb_weight + g3[m]
						* gb_weight;

				p = m;
				num++;
				marr_impr[num - 1] = impr[m];
				marr_good[num - 1] = jaun[m];
				marr_groom[num - 1] = m;
				u[m] = jaun[m] * desired_price - pr[m];
				marr_ut[num - 1] = u[m];

			} 
			else {
				// pakeisti p i reiksme m
				p = m;

				num++;
				marr_impr[num - 1] = impr[m];
				marr_good[num - 1] = jaun[m];
				marr_groom[num - 1] = m;
				marr_ut[num - 1] = u[m];
				g = getPCState(m);
			}

			M_w /= 1.02;
			M_s /= 1.02;

			next_w = Calc_PC_next(jaun[m] + divorce, miu);

			for (int i = 0; i < local_grooms - m - 1; i++)
				w[i + m + 1] = next_w[i] + jaun[m] + divorce;

			for (int i = 0; i < local_grooms; i++)
				all_w[i][num] = w[i];

		} else {

			return 0;
		}
		return m;
	}

	/**
	 * Starts an interactive PC run: resets num, m and p, stores the settings, builds thresholds
	 * and data as reCalc_PC does, and returns the first index passing decidePCexp (with p == -1
	 * only U_kr[i] <= u[i] counts), or -1; it writes the field old_w and keeps the existing all_w.
	 */
	int reCalc_PC_exp1(double max_mhz, double max_mb, double max_gb,
			double mhz_pr, double mb_pr, double gb_pr, double mhz_w,
			double mb_w, double gb_w, double m_price, double d_price,
			int years) {

		int i = 0;

		num = 0;
		m = -1;
		p = -1;

		// global automatines kintamuju reiksmes
		max_mhz_price = mhz_pr;
		max_mb_price = mb_pr;
		max_gb_price = gb_pr;
		mhz_price = mhz_pr;
		mb_price = mb_pr;
		gb_price = gb_pr;
		m_mhz = max_mhz;
		m_mb = max_mb;
		m_gb = max_gb;
		max_price = m_price;
		desired_price = d_price;

		mhz_weight = mhz_w;
		mb_weight = mb_w;
		gb_weight = gb_w;

		vid_mhz = m_mhz / 2;
		vid_mb = m_mb / 2;
		vid_gb = m_gb / 2;

		w = Calc_PC();

		for (i = 0; i < local_grooms; i++) {
			old_w[i] = w[i];
			all_w[i][0] = w[i];
		}

		reCalc_PC_data();

		m = decidePCexp(m + 1);
		return m;
	}

	double getGroomState(int n) {
		return jaun[n];
	}

	/**
	 * Turns row n's normalized specs back into MHz, MB and GB, e.g. g1 0.5 with m_mhz 3000 gives
	 * 2250; returns the shared g.
	 */
	double[][] getPCState(int n) {
		g[n][0] = g1[n] * (m_mhz - vid_mhz) + vid_mhz;
		g[n][1] = g2[n] * (m_mb - vid_mb) + vid_mb;
		g[n][2] = g3[n] * (m_gb - vid_gb) + vid_gb;

		return g;
	}

	double getImprState(int n) {
		return impr[n];
	}

	/**
	 * Keeps the smallest rel[i][j] among columns 0 to local_grooms - 1. It scans downwards and
	 * replaces only on a strictly smaller value, so on a tie the higher index wins.
	 */
	double Calc_min(int i) {
		int min = local_grooms - 1;
		for (int j = local_grooms - 1; j >= 0; j--) {
			if (rel[i][min] > rel[i][j]) {
				min = j;
			}
		}
		return (rel[i][min]);
	}

	/**
	 * Index of the largest jaun; strict > keeps the first on ties.
	 */
	int best() {
		int j = 0;
		for (int i = 0; i < local_grooms; i++) {
			if (jaun[i] > jaun[j]) {
				j = i;
			}
		}
		return j;
	}

	/**
	 * Same as best, over u.
	 */
	int best_PC() {
		int j = 0;
		for (int i = 0; i < local_grooms; i++) {
			if (u[i] > u[j]) {
				j = i;
			}
		}
		return j;
	}

	/**
	 * First index from m on whose impr reaches its threshold, or -1, also when m is at or past
	 * local_grooms.
	 */
	int matchmake(int m) {
		for (int i = m; i < local_grooms; i++) {
			if (w[i] <= impr[i])
				return i; //nuotaka susituokti krs praeis
		}
		return -1;
	}

	/**
	 * First index from m on whose utility reaches U_kr, or -1.
	 */
	int decidePC(int m) {
		for (int i = m; i < local_grooms; i++) {
			if (U_kr[i] <= u[i])
				return i;
		}
		return -1;
	}

	/**
	 * Like decidePC, also requiring, once p is set, u[i] >= u[p] + divorce + pr[i].
	 */
	int decidePCexp(int m) {
		for (int i = m; i < local_grooms; i++) {

			if ((U_kr[i] <= u[i]) && ((p == -1)
					|| (u[i] >= (u[p] + divorce + pr[i]))))
				return i;
		}
		return -1;
	}

	/**
	 * temp must hold local_grooms entries, as in the two copies below.
	 */
	void copy_groom_array(double[] temp) {
		for (int i = 0; i < local_grooms; i++) {
			temp[i] = jaun[i];
		}
	}

	void copy_bride_impr_array(double[] temp) {
		for (int i = 0; i < local_grooms; i++) {
			temp[i] = impr[i];
		}
	}

	void copy_bride_array(double[] temp) {
		for (int i = 0; i < local_grooms; i++) {
			temp[i] = w[i];
		}
	}

	/**
	 * Copies columns 0 to num of all_w and returns that count, num + 1.
	 */
	int copy_all_bride_arrays(double[][] temp) {
		for (int k = 0; k <= num; k++)
			for (int i = 0; i < local_grooms; i++) {
				temp[i][k] = all_w[i][k];
			}
		return num + 1;
	}

	/**
	 * Each call uses a fresh unseeded Random, so runs differ: jaun[i] centres on miu * i - waiting
	 * * i / local_grooms, e.g. miu 0.01, waiting 0.5, 50 candidates, i 10 give 0, and impr[i]
	 * centres on jaun[i].
	 */
	void reCalc_grooms() {

		Random rr = new Random();

		double sns = 0;

		for (int i = 0; i < local_grooms; i++) {
			sns = miu * i;
			jaun[i] = nextGauss(Sigma_w, sns, rr) - waiting * i / local_grooms;
			// nuotaka, kad miestas / jacun ir impr priklauso nuo sns
			impr[i] = nextGauss(Sigma_s, jaun[i], rr);
		}
	}

	// UZD2

	void reCalc_PC_data() {
		
		// g1 centres on miu * i and g2 and g3 each on the one before, so the three specs move
		// together; prices are saved into max_*_price first.
		Random rr = new Random();

		double sns = 0;
		daug[0] = 1.0;
		max_mhz_price = mhz_price;
		max_mb_price = mb_price;
		max_gb_price = gb_price;

		// isaugomi is interface'o gauti baziniai duomenys
		for (int i = 0; i < local_grooms; i++) {
			sns = miu * i;	
			//priklausomybes did
			g1[i] = nextGauss(Sigma_w, sns, rr);
			g2[i] = nextGauss(Sigma_w, g1[i], rr);
			g3[i] = nextGauss(Sigma_w, g2[i], rr);

			g[i][0] = g1[i] * (m_mhz - vid_mhz) + vid_mhz;
			g[i][1] = g2[i] * (m_mb - vid_mb) + vid_mb;
			g[i][2] = g3[i] * (m_gb - vid_gb) + vid_gb;

			double temp1 = (g1[i] * (m_mhz - vid_mhz) + vid_mhz)
					* mhz_price;
			double temp2 = (g2[i] * (m_mb - vid_mb) + vid_mb) * mb_price;
			double temp3 = (g3[i] * (m_gb - vid_gb) + vid_gb) * gb_price;

			// PC price at the unit prices in force for index i.
			pr[i] = temp1 + temp2 + temp3;
			
			jaun[i] = g1[i] * mhz_weight + g2[i] * mb_weight + g3[i]
					* gb_weight - waiting * i / local_grooms;
			// nuotaka, kad miestas / jacun ir impr priklauso nuo sns
			
			impr[i] = nextGauss(Sigma_s, jaun[i], rr);

			//pc isijungimas duomenis
			u[i] = jaun[i] * desired_price - pr[i];

			// After PC i prices drop to max / (1 + 1.5 * miu * i), so PC i + 1 pays that rate and
			// PCs 0 and 1 pay full; e.g. miu 0.1, i 2 gives 0.4 / 1.3, about 0.308 per MHz for PC
			// 3; the fields keep the last rate on return.
			mhz_price = max_mhz_price/(1+ 1.5*sns);	
			mb_price = max_mb_price/(1+ 1.5*sns);
			gb_price = max_gb_price/(1+ 1.5*sns);

			
			if (i != 0)
				daug[i]= daug[0] + 1.5*sns;
		}
	}
	
	/**
	 * The local jaun hides the field of the same name, so this only computes a value and changes
	 * no state.
	 */
	double update_u (int num, double mhz_c, double mb_c, double gb_c, double tot_pr) {
		// Same normalization as reCalc_PC_exp2, e.g. specs all at their midpoints give 0, so the
		// result is -tot_pr.
		double jaun = (mhz_c-vid_mhz)/(m_mhz - vid_mhz)* mhz_weight
				+(mb_c-vid_mb)/(m_mb - vid_mb)* mb_weight
				+(gb_c-vid_gb)/(m_gb - vid_gb)* gb_weight;

		return jaun * desired_price - tot_pr;
	}

	/**
	 * Refreshes the best-candidate fields and g from the current u, e.g. after interactive steps
	 * changed it.
	 */
	void get_best_PC()
	{
		best_groom = best_PC();
		g = getPCState(best_groom);
		good_of_best = getGroomState(best_groom);
		impr_of_best = getImprState(best_groom);
		ut_of_best = u[best_groom];
		
	}

	/**
	 * Allocates the arrays that stay null until it runs; per-candidate arrays get grooms entries,
	 * but g, pr, u and U_kr get 101 and wi, daug and the locals in Calc_* get 100, so grooms must
	 * be 1 to 100.
	 */
	void init(int Pas_Uzd, int grooms, double d_br, double d_gr,
			double waiting, double divorce, double senpro, int which) {
		multiple = which;
		rel = new double[grooms][101];
		jaun = new double[grooms];
		w = new double[grooms];
		g1 = new double[grooms];
		g2 = new double[grooms];
		g3 = new double[grooms];
		g = new double[101][3];
		pr = new double[101];
		u = new double[101];
		U_kr = new double[101];
		wi = new double[100];
		p_w_s = new double[101][101]; // pridejom 1 stulp.neziurint i N
		p_sw = new double[101][101];
		ps_s = new double[101];
		impr = new double[grooms];
		data = new int[grooms];
		randata = new double[grooms];
		miu = senpro;
		this.waiting = waiting;
		this.divorce = divorce;
		local_grooms = grooms;
		// Sigma_w comes from d_gr and Sigma_s from d_br.
		Sigma_w = d_gr;
		Sigma_s = d_br;
		uzd_var = Pas_Uzd;
		daug = new double [100];

		// Undoes the 1.02 shrinking left by earlier runs.
		M_w = 1;
		M_s = 1;

	}

}
