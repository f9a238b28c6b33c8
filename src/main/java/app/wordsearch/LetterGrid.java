/*
 * Builds a random word-search board: the constructor gets a shuffled word list from themeWords,
 * tries to write each word into a char grid through place and fits, keeps the words that fit in
 * remainingWords, then fills every other cell with a random letter and wraps each letter in a
 * LetterCell. All placements share one letters array in which 0 means empty, so a later word can
 * cross an earlier one only where their letters agree. One unseeded Random drives the theme
 * choice, word order, placement and filler letters, so every board differs.
 */
package app.wordsearch;

import android.graphics.Typeface;

import app.compat.util.CompatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;

/**
 * The board: a grid of letters with the words of a theme hidden in it, and the words still to find.
 */
public class LetterGrid {

  /** Column and row steps of the 8 directions a word can run in. */
  private static final int[][] DIRECTIONS = {
      {1, 0}, {-1, 0}, {0, 1}, {0, -1}, {1, 1}, {-1, -1}, {1, -1}, {-1, 1}};

  /**
   * Words of themes 1 to 15, in the order of the theme spinner. Theme 0 takes CompatUtils' lists.
   */
  private static final String[][] THEMES = {
      // Frutas
      {"uva", "kiwi", "pera", "figo", "coco", "lima", "caju", "ma\u00e7a", "manga", "banana",
          "laranja", "limao", "abacaxi", "morango", "melancia", "melao", "mamao", "goiaba",
          "acerola", "pitanga", "jabuticaba", "maracuja", "caqui", "ameixa", "cereja", "pessego",
          "framboesa", "amora", "graviola", "cupua\u00e7u", "a\u00e7ai", "tangerina", "carambola",
          "jaca", "abacate", "damasco", "nectarina", "roma", "pitaya", "mirtilo"},
      // Mamíferos
      {"gato", "cao", "rato", "boi", "vaca", "leao", "urso", "lobo", "anta", "foca", "puma",
          "tigre", "zebra", "girafa", "elefante", "macaco", "cavalo", "coelho", "camelo", "baleia",
          "golfinho", "morcego", "raposa", "esquilo", "hipopotamo", "rinoceronte", "canguru",
          "coala", "lontra", "on\u00e7a", "capivara", "tamandua", "pregui\u00e7a", "paca", "cabra",
          "ovelha", "porco", "burro", "gamba", "jaguatirica"},
      // Esportes Olímpicos
      {"judo", "remo", "vela", "golfe", "boxe", "surfe", "tenis", "rugbi", "luta", "tiro", "polo",
          "skate", "esgrima", "futebol", "volei", "basquete", "handebol", "nata\u00e7ao",
          "atletismo", "ciclismo", "ginastica", "hipismo", "canoagem", "triatlo", "taekwondo",
          "hoquei", "badminton", "pentatlo", "escalada", "maratona", "softbol", "beisebol",
          "carate", "halterofilismo", "saltos", "arco", "decatlo", "heptatlo", "trampolim",
          "mergulho"},
      // Mitologia Romana
      {"jupiter", "juno", "marte", "venus", "netuno", "plutao", "minerva", "apolo", "diana",
          "vulcano", "mercurio", "baco", "ceres", "vesta", "jano", "saturno", "cupido", "aurora",
          "fauno", "flora", "luna", "sol", "proserpina", "febo", "fortuna", "vitoria", "pomona",
          "termino", "quirino", "belona", "libitina", "orco", "cibele", "latona", "hercules",
          "eneias", "romulo", "remo", "lares", "penates"},
      // Nomes de Meninos
      {"joao", "jose", "pedro", "lucas", "paulo", "rui", "ivo", "davi", "caio", "luis", "mateus",
          "gabriel", "rafael", "miguel", "arthur", "bernardo", "heitor", "theo", "lorenzo",
          "samuel", "enzo", "guilherme", "gustavo", "felipe", "daniel", "bruno", "rodrigo",
          "eduardo", "fernando", "ricardo", "marcos", "andre", "carlos", "antonio", "francisco",
          "tiago", "vitor", "leonardo", "henrique", "otavio"},
      // Nomes de Meninas
      {"ana", "eva", "bia", "lia", "maria", "julia", "sofia", "alice", "laura", "helena",
          "valentina", "isabela", "manuela", "luiza", "beatriz", "mariana", "gabriela", "camila",
          "leticia", "larissa", "fernanda", "amanda", "bruna", "carolina", "clara", "cecilia",
          "lorena", "livia", "giovana", "rafaela", "vitoria", "yasmin", "heloisa", "patricia",
          "juliana", "luana", "marina", "sara", "rita", "paula"},
      // Capitais dos Estados Brasileiros
      {"riobranco", "maceio", "macapa", "manaus", "salvador", "fortaleza", "vitoria", "goiania",
          "saoluis", "cuiaba", "campogrande", "belohorizonte", "belem", "joaopessoa", "curitiba",
          "recife", "teresina", "riodejaneiro", "natal", "portoalegre", "portovelho", "boavista",
          "florianopolis", "saopaulo", "aracaju", "palmas", "brasilia"},
      // Futebol
      {"gol", "bola", "rede", "trave", "campo", "time", "juiz", "falta", "passe", "chute",
          "drible", "escanteio", "penalti", "goleiro", "zagueiro", "lateral", "volante",
          "atacante", "artilheiro", "torcida", "estadio", "tecnico", "cartao", "apito", "placar",
          "ta\u00e7a", "copa", "camisa", "chuteira", "gramado", "impedimento", "cabeceio", "defesa",
          "ataque", "meia", "craque", "vitoria", "empate", "derrota", "torneio"},
      // Cores
      {"azul", "rosa", "roxo", "cinza", "preto", "branco", "verde", "amarelo", "vermelho",
          "laranja", "marrom", "bege", "lilas", "violeta", "anil", "ciano", "magenta", "dourado",
          "prata", "bronze", "vinho", "creme", "salmao", "turquesa", "caqui", "carmim",
          "escarlate", "grena", "ocre", "coral", "marfim", "ambar", "jade", "esmeralda", "safira",
          "rubi", "oliva", "cobre", "gelo", "pardo"},
      // Profissões
      {"juiz", "chef", "medico", "dentista", "advogado", "professor", "engenheiro", "arquiteto",
          "bombeiro", "policial", "carteiro", "padeiro", "pedreiro", "pintor", "piloto",
          "motorista", "enfermeiro", "farmaceutico", "veterinario", "jornalista", "ator", "cantor",
          "musico", "escritor", "fotografo", "gar\u00e7om", "cozinheiro", "costureira",
          "eletricista", "encanador", "mecanico", "agricultor", "pescador", "soldado",
          "marinheiro", "contador", "psicologo", "bibliotecario", "vendedor", "barbeiro"},
      // Aves
      {"ema", "pato", "galo", "pavao", "arara", "tucano", "papagaio", "periquito", "canario",
          "sabia", "beijaflor", "pardal", "pombo", "coruja", "aguia", "gaviao", "falcao", "urubu",
          "gar\u00e7a", "gaivota", "pinguim", "avestruz", "cegonha", "flamingo", "andorinha",
          "bemtevi", "joaodebarro", "gralha", "corvo", "codorna", "peru", "galinha", "ganso",
          "cisne", "seriema", "maritaca", "tiziu", "curio", "jacu", "mutum"},
      // Peixes
      {"atum", "bagre", "tilapia", "salmao", "sardinha", "bacalhau", "robalo", "pescada",
          "dourado", "pintado", "tambaqui", "pirarucu", "tucunare", "piranha", "pacu", "lambari",
          "traira", "truta", "linguado", "badejo", "garoupa", "tainha", "corvina", "anchova",
          "cavala", "merluza", "carpa", "enguia", "arraia", "tubarao", "espadarte", "baiacu",
          "moreia", "namorado", "cioba", "pargo", "sargo", "manjuba", "acara", "jau"},
      // Sabores de Sorvete
      {"uva", "coco", "milho", "creme", "flocos", "chocolate", "morango", "baunilha", "limao",
          "manga", "napolitano", "pistache", "docedeleite", "passas", "abacaxi", "maracuja",
          "goiaba", "a\u00e7ai", "cupua\u00e7u", "graviola", "cafe", "caramelo", "menta", "avela",
          "amendoim", "castanha", "nata", "tapioca", "queijo", "cereja", "framboesa", "amora",
          "pessego", "banana", "melancia", "iogurte", "brigadeiro", "prestigio", "tangerina",
          "canela"},
      // Legumes
      {"nabo", "alho", "cara", "inhame", "batata", "cenoura", "beterraba", "abobora", "abobrinha",
          "chuchu", "quiabo", "pepino", "tomate", "cebola", "pimentao", "berinjela", "vagem",
          "ervilha", "milho", "mandioca", "aipim", "rabanete", "jilo", "maxixe", "couve",
          "repolho", "brocolis", "alface", "espinafre", "rucula", "agriao", "salsao", "aspargo",
          "alcachofra", "gengibre", "feijao", "lentilha", "grao", "palmito", "taioba"},
      // Flores
      {"lirio", "rosa", "iris", "lotus", "dalia", "tulipa", "orquidea", "margarida", "girassol",
          "violeta", "hortensia", "azaleia", "begonia", "camelia", "cravo", "jasmim", "lavanda",
          "magnolia", "narciso", "papoula", "petunia", "gardenia", "gerbera", "crisantemo",
          "amarilis", "bromelia", "anturio", "ipe", "ixora", "lis", "malva", "mimosa", "bonina",
          "acacia", "alfazema", "gloxinia", "primula", "verbena", "zinia", "sempreviva"}};

  /** Indexed [column][row]. */
  public LetterCell[][] cells;
  /**
   * Length of the first index of cells; place and fits read it to decode starts and check bounds.
   */
  public int columnCount;
  /**
   * Length of the second index of cells.
   */
  public int rowCount;
  /** How many words are hidden. */
  public int wordCount;
  /** The hidden words not found yet. */
  public List<String> remainingWords = new ArrayList<>();
  /**
   * Starts empty here; BoardTest expects it to hold one entry per found word, so its size reaches
   * wordCount once the board is cleared.
   */
  public List<SelectionDrawer> foundSelections = new ArrayList<>();
  /** The header's columns, over remainingWords itself. */
  public WordColumns wordColumns;
  /** Horizontal scroll of the header, in pixels. */
  public int scrollOffset = 0;

  /**
   * Hides the words of the theme, as many as wordsFactor lets through, in a grid of columns x rows;
   * a word that does not fit anywhere is left out. bottomMargin is kept in every cell.
   */
  public LetterGrid(Typeface tf, int columns, int rows, int theme, int bottomMargin,
      int wordsFactor) {
    // These must be set before the placement loop, because place and fits read them rather than
    // the arguments.
    this.columnCount = columns;
    this.rowCount = rows;
    // Shared by word choice, placement and filler letters; it has no seed, so no two boards are
    // alike.
    Random random = new Random();
    // A new char array holds 0 in every cell, and fits treats 0 as an empty cell.
    char[][] letters = new char[columns][rows];
    // The words arrive shuffled, so which words come first, and so get the most room, changes from
    // board to board.
    for (String word : themeWords(theme, wordsFactor, random)) {
      if (place(word, letters, random)) {
        // Only words that were written into the grid are listed, so wordCount can be smaller than
        // the number of words picked.
        this.remainingWords.add(word);
      }
    }
    // Taken before any word is found; later finds shrink remainingWords but not this count.
    this.wordCount = this.remainingWords.size();
    this.cells = new LetterCell[columns][rows];
    for (int col = 0; col < columns; col++) {
      for (int row = 0; row < rows; row++) {
        // A cell that no word uses gets a letter from 'a' to 'z'; for example, nextInt returning 3
        // gives 'd'. Filler letters are never accented, so a 'ç' on the board always belongs to a
        // hidden word.
        char letter = letters[col][row] != 0 ? letters[col][row] : (char) ('a' + random.nextInt(26));
        // LetterCell receives row before col, the reverse of the cells index order.
        this.cells[col][row] = new LetterCell(letter, row, col, columns, rows, tf, bottomMargin);
      }
    }
    // This is built after placement, so the header lists only the words that fit.
    this.wordColumns = new WordColumns(this.remainingWords, tf);
  }

  /**
   * The words of a theme in random order, each once: theme 0 from one of CompatUtils' three lists,
   * the others sampled from THEMES by the same rule.
   */
  private static List<String> themeWords(int theme, int wordsFactor, Random random) {
    // Filled either from one CompatUtils list or from the sampled THEMES row, then shuffled in
    // both cases.
    List<String> words = new ArrayList<>();
    if (theme == 0) {
      // Each of the three lists has an equal chance of being chosen.
      switch (random.nextInt(3)) {
        case 0:
          words.addAll(CompatUtils.createWordListOne(wordsFactor).words);
          break;
        case 1:
          words.addAll(CompatUtils.createWordListTwo(wordsFactor).words);
          break;
        default:
          words.addAll(CompatUtils.createWordListThree(wordsFactor).words);
      }
    } else {
      // The theme is the spinner position, so theme 1 reads THEMES[0] (fruits). Any theme above 15
      // falls outside the 15 rows of THEMES.
      CompatUtils.insertWords(words, THEMES[theme - 1], wordsFactor);
      // Any repeats are removed, keeping the first-seen order. The theme 0 lists skip this step;
      // CompatUtilsTest checks that those lists are already free of repeats.
      words = new ArrayList<>(new LinkedHashSet<>(words));
    }
    // Shuffled with the board's Random, so the order is random but reproducible if that Random
    // were seeded.
    Collections.shuffle(words, random);
    return words;
  }

  /**
   * Writes the word into letters at a random place and direction where each of its letters falls
   * on an empty cell or on the same letter. Returns false, writing nothing, when there is none.
   */
  private boolean place(String word, char[][] letters, Random random) {
    // Each int encodes one start cell together with one direction: start = (row * columnCount +
    // col) * 8 + direction. A 12 x 12 board gives 1152 candidates for each word.
    List<Integer> starts = new ArrayList<>();
    for (int i = 0; i < this.columnCount * this.rowCount * DIRECTIONS.length; i++) {
      starts.add(i);
    }
    // Shuffling makes the first fit random, and trying every candidate means a word is left out
    // only when no spot exists for it.
    Collections.shuffle(starts, random);
    for (int start : starts) {
      // Worked example on 12 columns: start 100 gives direction 100 % 8 = 4, which is {1, 1}. Then
      // 100 / 8 = 12, so col = 12 % 12 = 0 and row = 12 / 12 = 1, a diagonal run from cell (0, 1).
      int[] step = DIRECTIONS[start % DIRECTIONS.length];
      int col = start / DIRECTIONS.length % this.columnCount;
      int row = start / DIRECTIONS.length / this.columnCount;
      if (fits(word, letters, col, row, step)) {
        // Cells shared with an earlier word are written again with the same letter, so crossings
        // keep both words intact.
        for (int i = 0; i < word.length(); i++) {
          letters[col + step[0] * i][row + step[1] * i] = word.charAt(i);
        }
        return true;
      }
    }
    // Every cell and direction was tried, and letters was not touched.
    return false;
  }

  /**
   * Steps are only -1, 0 or 1 and the start cell is on the board, so if the last letter is in
   * bounds every letter in between is too. For example, a three-letter word starting at col 11 and
   * stepping +1 on 12 columns ends at col 13 and is rejected.
   */
  private boolean fits(String word, char[][] letters, int col, int row, int[] step) {
    int last = word.length() - 1;
    int endCol = col + step[0] * last;
    int endRow = row + step[1] * last;
    if (endCol < 0 || endCol >= this.columnCount || endRow < 0 || endRow >= this.rowCount) {
      return false;
    }
    // Letters must be exactly equal, so 'ç' crosses only another 'ç' and never 'c'.
    for (int i = 0; i <= last; i++) {
      char here = letters[col + step[0] * i][row + step[1] * i];
      if (here != 0 && here != word.charAt(i)) {
        return false;
      }
    }
    return true;
  }
}
